/*
 * Recolours the block selection outline by rewriting the colour argument that renderBlockOutline
 * passes to renderHitOutline, and briefly pulses the outline larger after the player takes damage.
 * Colour, alpha, strobe direction and rainbow phase are instance fields of the renderer, so they
 * persist between calls and each call advances the animation one step. The head hook on
 * renderHitOutline then receives the rewritten colour, skips drawing for the invisible effect, or
 * during a pulse cancels the normal draw and draws the shape scaled itself.
 */
package net.evlaza.selectweaks.client.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.evlaza.selectweaks.client.config.SelectionBoxConfig;
import net.evlaza.selectweaks.util.ModUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.ShapeRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@OnlyIn(Dist.CLIENT)
@Mixin(LevelRenderer.class)
public abstract class LevelRendererMixin {

    /**
     * Working colour and alpha in 0 to 1; starts from the configured RGB and keeps its last value
     * for any channel a branch below leaves untouched.
     */
    @Unique
    private float fStrobeR = SelectionBoxConfig.SelectionBoxRed.get() / 255.0f;
    @Unique
    private float fStrobeG = SelectionBoxConfig.SelectionBoxGreen.get() / 255.0f;
    @Unique
    private float fStrobeB = SelectionBoxConfig.SelectionBoxBlue.get() / 255.0f;
    @Unique
    private float fStrobeA = 0.4f;
    /**
     * True while strobe alpha is rising, false while falling.
     */
    @Unique
    private boolean bStrobeAlpha = true;
    @Unique
    protected final float fStrobeAlphaMin = 0.1f;
    @Unique
    protected final float fStrobeAlphaMax = 1.0f;
    @Unique
    private float fColorCycleTime = 0.0f;

    /**
     * Refreshes the working RGB from config, so colour edits show on the next outline for solid
     * and strobe.
     */
    @Unique
    private void GetConfigRGB() {
        fStrobeR = SelectionBoxConfig.SelectionBoxRed.get() / 255.0f;
        fStrobeG = SelectionBoxConfig.SelectionBoxGreen.get() / 255.0f;
        fStrobeB = SelectionBoxConfig.SelectionBoxBlue.get() / 255.0f;
    }

    /**
     * Runs just before the renderHitOutline call in renderBlockOutline; argument 8 is the int
     * colour after the BlockState, replaced at the end with the packed ARGB result.
     */
    @ModifyArgs(method = "renderBlockOutline",
                at = @At(value = "INVOKE",
                         target = "Lnet/minecraft/client/renderer/LevelRenderer;renderHitOutline(Lcom/mojang/blaze3d/vertex/PoseStack;Lcom/mojang/blaze3d/vertex/VertexConsumer;Lnet/minecraft/world/entity/Entity;DDDLnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;I)V"),
                remap = false)
    private void modifyRenderHitOutlineColors(@NotNull Args args){
        // Per-call step for strobe alpha and rainbow phase; medium and any unlisted rate give 0.5
        // / 40 = 0.0125, so strobe needs about 72 calls to rise from 0.1 to 1.0.
        float fEffectAmt;
        switch (SelectionBoxConfig.SelectionBoxEffectRate.get()) {
            case SelectionBoxConfig.SELECTIONBOXEFFECTRATE_SLOW: fEffectAmt = 0.25f / 40.0f; break;
            case SelectionBoxConfig.SELECTIONBOXEFFECTRATE_FAST: fEffectAmt = 1.0f / 40.0f; break;
            case SelectionBoxConfig.SELECTIONBOXEFFECTRATE_FLICKER: fEffectAmt = 2.0f / 40.0f; break;
            default: fEffectAmt = 0.5f / 40.0f;
        }

        final int override = SelectionBoxConfig.SelectionBoxEffectOverride.get();
        switch (override) {
            case SelectionBoxConfig.SELECTIONBOXEFFECTOVERRIDE_LOW_HP:
            case SelectionBoxConfig.SELECTIONBOXEFFECTOVERRIDE_LOW_FOOD:
            case SelectionBoxConfig.SELECTIONBOXEFFECTOVERRIDE_LOW_HP_OR_FOOD:
            case SelectionBoxConfig.SELECTIONBOXEFFECTOVERRIDE_LOW_HP_AND_FOOD:
                final LocalPlayer player = Minecraft.getInstance().player;
                if(player != null) {
                    // Health and food level are compared against 10; e.g. with override 4, health
                    // 8 and food 12 fails and the normal effect is used.
                    if (   (override == SelectionBoxConfig.SELECTIONBOXEFFECTOVERRIDE_LOW_HP &&
                            player.getHealth() < 10)
                        || (override == SelectionBoxConfig.SELECTIONBOXEFFECTOVERRIDE_LOW_FOOD &&
                            player.getFoodData().getFoodLevel() < 10)
                        || (override == SelectionBoxConfig.SELECTIONBOXEFFECTOVERRIDE_LOW_HP_OR_FOOD &&
                            (player.getHealth() < 10 || player.getFoodData().getFoodLevel() < 10))
                        || (override == SelectionBoxConfig.SELECTIONBOXEFFECTOVERRIDE_LOW_HP_AND_FOOD &&
                            player.getHealth() < 10 && player.getFoodData().getFoodLevel() < 10)) {

                        fStrobeR = 1.0f;
                        fStrobeG = 0.0f;
                        fStrobeB = 0.0f;
                        fStrobeA = Minecraft.getInstance().options.highContrastBlockOutline().get() ? 1.0f : 0.6f;
                        // Leaves the whole switch, so red replaces the configured effect.
                        break;
                    }
                }
                // Override condition not met: fall through to the normal effect
            case SelectionBoxConfig.SELECTIONBOXEFFECTOVERRIDE_NONE:
                switch (SelectionBoxConfig.SelectionBoxEffect.get()) {
                    case SelectionBoxConfig.SELECTIONBOXEFFECT_SOLID_COLOR:
                        GetConfigRGB();
                        fStrobeA = Minecraft.getInstance().options.highContrastBlockOutline().get() ? 1.0f : 0.4f;
                        break;
                    case SelectionBoxConfig.SELECTIONBOXEFFECT_STROBE:
                        GetConfigRGB();
                        // Trace with step 0.0125: rising until alpha reaches 0.9875 or more flips
                        // direction to falling, falling to 0.1125 or less flips it back, and
                        // mid-range values keep the old direction. A start outside the range, such
                        // as 1.0 left by high contrast, turns around on the next call.
                        fStrobeA = bStrobeAlpha ? fStrobeA + fEffectAmt
                                                : fStrobeA - fEffectAmt;
                        // Reverse direction when alpha nears the max or min bound
                        bStrobeAlpha = !(fStrobeA >= fStrobeAlphaMax - fEffectAmt) &&
                                       (fStrobeA <= fStrobeAlphaMin + fEffectAmt || bStrobeAlpha);
                        break;
                    case SelectionBoxConfig.SELECTIONBOXEFFECT_RAINBOW:
                        // The phase only grows, by half the step per rainbow call; the first three
                        // entries of the returned array are used as red, green and blue.
                        fColorCycleTime += fEffectAmt / 2.0f;
                        final float[] rgb = ModUtils.rainbowColorStrobe(fColorCycleTime, 1.0f, 1.0f, 1.0f);
                        fStrobeR = rgb[0];
                        fStrobeG = rgb[1];
                        fStrobeB = rgb[2];
                        fStrobeA = Minecraft.getInstance().options.highContrastBlockOutline().get() ? 1.0f : 0.4f;
                        break;
                    case SelectionBoxConfig.SELECTIONBOXEFFECT_INVISIBLE:
                        // Alpha 0 hides the outline if drawn; the head hook below also cancels the
                        // draw for this effect.
                        fStrobeA = 0;
                        break;
                    case SelectionBoxConfig.SELECTIONBOXEFFECT_MC_DEFAULT:
                        fStrobeR = 0.0f;
                        fStrobeG = 0.0f;
                        fStrobeB = 0.0f;
                        fStrobeA = Minecraft.getInstance().options.highContrastBlockOutline().get() ? 1.0f : 0.4f;
                        break;
                    default:
                        break;
                }
                break;
        }
        args.set(8, ModUtils.packColorARGB(fStrobeR, fStrobeG, fStrobeB, fStrobeA));
    }

    @Unique
    private int nWoundPulse = 0;
    /**
     * Health seen on the previous call; it starts at 0, so the first call cannot start a pulse.
     */
    @Unique
    private float fPrevHealth;
    @Unique
    protected final float WOUND_PULSE_AMT = 0.1f;
    @Unique
    protected final int WOUND_PULSE_RATE = 10;
    @Unique
    protected final float HALF_WOUND_PULSE_RATE = WOUND_PULSE_RATE / 2.0f;

    @Inject(method = "renderHitOutline", at = @At("HEAD"), cancellable = true)
    private void pulseRender(PoseStack poseStack, VertexConsumer buffer, Entity entity, double camX, double camY, double camZ, BlockPos pos, BlockState state, int color, CallbackInfo ci) {
        final LocalPlayer player = Minecraft.getInstance().player;

        // With no living player the hook does nothing, and the normal draw proceeds with whatever
        // colour was passed in.
        if(player == null || !player.isAlive())
            return;

        if(SelectionBoxConfig.SelectionBoxEffect.get() == SelectionBoxConfig.SELECTIONBOXEFFECT_INVISIBLE)
            ci.cancel();
        else {
            final float fHealth = player.getHealth();

            // Start a pulse when the player has just taken damage
            if (fHealth < fPrevHealth && nWoundPulse <= 0) {
                // A pulse already running is not restarted by further damage.
                nWoundPulse = WOUND_PULSE_RATE;
            }
            // Updated only on this branch, so health changes while the effect is invisible are
            // never compared.
            fPrevHealth = fHealth;

            if (nWoundPulse > 0) {
                // Cancelling skips the normal draw so the outline is not drawn twice; this branch
                // draws it instead.
                ci.cancel();
                final VoxelShape shape = state.getShape(entity.level(), pos, CollisionContext.of(entity));
                final AABB box = shape.bounds();

                final double centerX = (box.minX + box.maxX) / 2.0;
                final double centerY = (box.minY + box.maxY) / 2.0;
                final double centerZ = (box.minZ + box.maxZ) / 2.0;

                // Scale grows during the first half of the pulse and shrinks during the second
                final float fPulseProgress = (nWoundPulse > HALF_WOUND_PULSE_RATE ? 1f + (WOUND_PULSE_RATE - nWoundPulse) / HALF_WOUND_PULSE_RATE * WOUND_PULSE_AMT
                                                                                  : 1f + nWoundPulse / HALF_WOUND_PULSE_RATE * WOUND_PULSE_AMT);

                // Scale per counter value: 10 gives 1.0, 8 gives 1.04, 5 peaks at 1.1, 3 gives
                // 1.06 and 1 gives 1.02. The push and matching pop keep the scaling from leaking
                // into later draws.
                poseStack.pushPose();
                final double x = pos.getX() - camX;
                final double y = pos.getY() - camY;
                final double z = pos.getZ() - camZ;

                // Moving to the shape's camera-relative centre, scaling and moving back makes the
                // outline grow about its own centre rather than the camera.
                poseStack.translate(x + centerX, y + centerY, z + centerZ);
                poseStack.scale(fPulseProgress, fPulseProgress, fPulseProgress);
                poseStack.translate(-(x + centerX), -(y + centerY), -(z + centerZ));

                // Uses the colour already rewritten by the argument hook.
                ShapeRenderer.renderShape(poseStack, buffer, shape, x, y, z, color);

                poseStack.popPose();

                // One step per call; at 0 the next call draws normally again.
                --nWoundPulse;
            }
        }
    }
}
