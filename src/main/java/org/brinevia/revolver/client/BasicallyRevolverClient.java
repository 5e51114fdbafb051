/*
 * Sets up the mod's client side. When the client initializes, it logs, gives each of the four
 * custom particle types a factory that builds that particle from a sprite provider, and tints the
 * laser pointer item with a color read from its stack. Each of these registrations is made once,
 * in this method, between the two log lines.
 */
package org.brinevia.revolver.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;

import org.brinevia.revolver.BasicallyRevolver;
import org.brinevia.revolver.client.particle.LaserTrailParticle;
import org.brinevia.revolver.client.particle.RevolverHitParticle;
import org.brinevia.revolver.client.particle.RevolverTrailParticle;
import org.brinevia.revolver.client.particle.ShockwaveParticle;
import org.brinevia.revolver.item.LaserPointerItem;
import org.brinevia.revolver.item.ModItems;
import org.brinevia.revolver.particle.ModParticles;

@Environment(EnvType.CLIENT)
public class BasicallyRevolverClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		BasicallyRevolver.LOGGER.info("Initializing BasicallyRevolver client!");

		// Register particle factories
		ParticleFactoryRegistry.getInstance().register(ModParticles.REVOLVER_HIT, RevolverHitParticle.Factory::new);
		ParticleFactoryRegistry.getInstance().register(ModParticles.REVOLVER_TRAIL, RevolverTrailParticle.Factory::new);
		// The trail and laser trail factories are typed on their effect classes, so each particle
		// reads its axis, size, color and age from the effect it was spawned with.
		ParticleFactoryRegistry.getInstance().register(ModParticles.LASER_TRAIL, LaserTrailParticle.Factory::new);
		ParticleFactoryRegistry.getInstance().register(ModParticles.SHOCKWAVE, ShockwaveParticle.Factory::new);

		// Color the laser pointer dynamically based on stored RGB
		ColorProviderRegistry.ITEM.register((stack, tintIndex) -> {
			// Only tint layer 0 takes the stack's stored color. Every other layer returns -1 (all
			// channels at 0xFF), so those layers keep their texture colors unchanged.
			if (tintIndex == 0) return LaserPointerItem.getColor(stack);
			return -1;
		}, ModItems.LASER_POINTER);

		BasicallyRevolver.LOGGER.info("BasicallyRevolver client initialized!");
	}
}
