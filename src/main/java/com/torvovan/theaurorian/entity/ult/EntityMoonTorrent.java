package com.torvovan.theaurorian.entity.ult;

import com.torvovan.theaurorian.registry.ModEntities;
import com.torvovan.theaurorian.registry.ModParticleTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

/**
 * Moon Torrent ultimate.
 *
 * <p>Ten circles of eight moon plants each on the ground around the origin,
 * one plant per spoke. Spoke 0 lies along the +X axis; the remaining spokes are
 * evenly spaced 45deg around. Once the last plant blooms all eighty shoot up a
 * laser cone which then converges into a single point held at
 * {@link #CONVERGE_HEIGHT} blocks high. Three stages: {@link #PHASE_EXPAND}
 * plant growth, {@link #PHASE_LASER} the laser cone, {@link #PHASE_CONVERGE}
 * the convergence.
 */
public class EntityMoonTorrent extends Entity {

	/** Radius of each plant circle, blocks. */
	public static final float CIRCLE_RADIUS = 3.0F;
	/** Number of spokes, i.e. plants per circle. */
	public static final int SPOKES = 8;
	/** Plants along every spoke. */
	public static final int PER_SPOKE = 10;
	/** Gap between each successive circle, growing outward. */
	public static final float SPACING = 6.5F;
	/** Distance of the innermost plants from the cast point. */
	public static final float FIRST_OFFSET = 8.0F;
	/** Height of the laser beams, blocks. */
	public static final float LASER_HEIGHT = 40.0F;
	/** Radius of each laser beam column. */
	public static final float LASER_RADIUS = 1.5F;

	/** Total plants: {@link #SPOKES} * {@link #PER_SPOKE}. */
	public static final int CIRCLE_COUNT = SPOKES * PER_SPOKE;
	/** Tick the outermost plant finishes blooming (last to expand). */
	public static final int EXPAND_TICKS = 80;
	/** Duration of the laser-cone phase. */
	public static final int LASER_TICKS = 60;
	/** Duration of the convergence phase. */
	public static final int CONVERGE_TICKS = 60;
	/** Total lifetime of the torrent in ticks.*/
	public static final int LIFE = 200;

	/** Phase boundary: laser-cone phase begins once everything has expanded. */
	public static final int LASER_START = EXPAND_TICKS;
	/** Phase boundary: convergence begins after the laser phase. */
	public static final int CONVERGE_START = LASER_START + LASER_TICKS;

	/** Growth phase: plants bloom. */
	public static final int PHASE_EXPAND = 0;
	/** Laser-cone phase. */
	public static final int PHASE_LASER = 1;
	/** Convergence phase. */
	public static final int PHASE_CONVERGE = 2;

	/**
	 * Synced to clients, which choose their particle effect from it; only the server writes it,
	 * from the tick count.
	 */
	private static final EntityDataAccessor<Integer> PHASE = SynchedEntityData.m_135353_(EntityMoonTorrent.class, EntityDataSerializers.f_135028_);

	/** Height above the cast point that every plant converges to. */
	public static final double CONVERGE_HEIGHT = 16.0;

	/**
	 * Surface height of every plant: {@code SPOKES * PER_SPOKE} entries, laid out
	 * spoke-major ({@code spoke * PER_SPOKE + index}) to match {@link #circleOffsetX}
	 * / {@link #circleOffsetZ}. Filled lazily by {@link #ensureSurfaceY()}.
	 */
	private float[] surfaceY;
	/**
	 * Set before the scan runs, so a column scan happens at most once per entity even when every
	 * column falls back to the entity Y.
	 */
	private boolean surfaceScanned;

	private static final int CONVERGE_PARTICLES_PER_TICK = 16;
	private static final int LASER_SPARKS_PER_TICK = 90;
	private static final float WAVE_START_RADIUS = 1.2F;
	private static final float WAVE_STEP = 0.81F;
	private static final float WAVE_RING_SPACING = 0.45F;
	private static final int WAVE_RING_MAX = 160;
	private static final int WAVE_FILL_PER_TICK = 120;
	private static final float WAVE_CREST_SPACING = 2.2F;
	private static final double WAVE_CREST_SPEED = 0.085;
	private static final double LASER_SPARK_RADIUS = 60.0;

	public EntityMoonTorrent(EntityType<?> type, Level level) {
		super(type, level);
		// No gravity, no physics clip and no collision push, so the origin stays where it was
		// cast.
		this.m_20242_(true);
		this.f_19794_ = true;
		this.f_19811_ = true;
	}

	public EntityMoonTorrent(Level level, Vec3 pos) {
		this(ModEntities.MOON_TORRENT.get(), level);
		this.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
	}

	/** Visible from anywhere: the laser columns stand tall enough to see from far off. */
	@Override
	public boolean m_6783_(double distance) {
		return true;
	}

	@Override
	protected void m_8097_() {
		this.f_19804_.m_135372_(PHASE, PHASE_EXPAND);
	}

	public int getPhase() {
		return this.f_19804_.m_135370_(PHASE);
	}

	private void setPhase(int phase) {
		this.f_19804_.m_135381_(PHASE, phase);
	}

	/** Spoke angle (radians) of spoke 0..{@link #SPOKES} - {@code 1}; spoke 0 is +X. Shared by render and particles. */
	public static float spokeAngle(int spoke) {
		return (float) Math.PI * 2.0F * spoke / SPOKES;
	}

	/** Radial distance of circle {@code index} from the cast point. Shared by render and particles. */
	public static float circleDistance(int index) {
		return FIRST_OFFSET + SPACING * index;
	}

	/** X offset of circle {@code index}, spoke {@code spoke}, from the cast point. */
	public static double circleOffsetX(int spoke, int index) {
		return Math.cos(spokeAngle(spoke)) * circleDistance(index);
	}

	/** Z offset of circle {@code index}, spoke {@code spoke}, from the cast point. */
	public static double circleOffsetZ(int spoke, int index) {
		return Math.sin(spokeAngle(spoke)) * circleDistance(index);
	}

	/**
	 * Bloom progress (0..1) of circle {@code index}, spoke {@code spoke}, at
	 * {@code tick}. Inner circles bloom first; spokes are staggered two ticks apart
	 * within each group of four; the outer ring blooms last (~80 ticks). The
	 * renderer and particle spawner share this so both track the bloom.
	 */
	public static float expandProgress(int spoke, int index, float tick) {
		// Start tick for this plant: index 9 of spoke 3 gives 9/10*68 + 3*2 = 67.2. After a
		// 12-tick ramp it is done at 79.2, just inside EXPAND_TICKS.
		float start = index / (float) PER_SPOKE * 68.0F + (spoke % 4) * 2.0F;
		return Mth.m_14036_((tick - start) / 12.0F, 0.0F, 1.0F);
	}

	@Override
	public PushReaction m_7752_() {
		return PushReaction.IGNORE;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.m_9236_().f_46443_) {
			if (getPhase() == PHASE_EXPAND) {
				spawnPlantWave();
			} else if (getPhase() == PHASE_LASER) {
				spawnLaserSparks();
			} else if (getPhase() == PHASE_CONVERGE) {
				spawnConvergeParticles();
			}
		}
		if (!this.m_9236_().f_46443_) {
			// The phase comes only from age, so an age restored from save also restores the right
			// phase on the next tick.
			int phase = this.f_19797_ >= CONVERGE_START ? PHASE_CONVERGE
					: this.f_19797_ >= LASER_START ? PHASE_LASER : PHASE_EXPAND;
			if (getPhase() != phase) {
				setPhase(phase);
			}
			// Removed on the server only. Removal reaches clients through normal entity tracking.
			if (this.f_19797_ >= LIFE) {
				this.m_146870_();
			}
		}
	}

	/**
	 * Moon-sand shockwave that sweeps out from the cast point: a leading ring of
	 * sand thrown upward with the growing radius, plus interior sand across the
	 * area already passed. Client-only.
	 */
	private void spawnPlantWave() {
		// The +1 means the first tick already has a ring larger than WAVE_START_RADIUS.
		float t = this.f_19797_ + 1.0F;
		float radius = WAVE_START_RADIUS + t * WAVE_STEP;
		// About one particle per WAVE_RING_SPACING of circumference, at least 12 and at most
		// WAVE_RING_MAX. Example: t=10 gives radius 9.3, 2pi*9.3/0.45 = 129 particles.
		int ringCount = Math.max(12, Math.min(WAVE_RING_MAX, (int) (6.2831855F * radius / WAVE_RING_SPACING)));
		float surfaceH = (float) this.m_20186_() + 0.15F;
		// Vertical push of the crest, oscillating with the radius so the wave
		// ripples rather than rising as a flat slab.
		double crest = Mth.m_14031_(radius / WAVE_CREST_SPACING * 6.2831855F) * WAVE_CREST_SPEED;

		// Leading ring: sand shoved up along the crest (the moving edge of the wave).
		for (int i = 0; i < ringCount; i++) {
			double ang = 6.2831855F * (i + this.f_19796_.m_188500_() * 0.8) / ringCount;
			double rr = radius * (0.97 + this.f_19796_.m_188500_() * 0.06);
			double px = this.m_20185_() + Math.cos(ang) * rr;
			double pz = this.m_20189_() + Math.sin(ang) * rr;
			double out = 0.14 + this.f_19796_.m_188500_() * 0.26;
			this.m_9236_().m_7106_(ModParticleTypes.MOON_SPARK.get(),
					px, surfaceH, pz,
					Math.cos(ang) * out,
					crest * (0.6 + this.f_19796_.m_188500_() * 0.9) + 0.02 + this.f_19796_.m_188500_() * 0.05,
					Math.sin(ang) * out);
		}

		// Interior: sand scattered across the area the wavefront has already passed,
		// so the whole footprint pulses with sand rather than just an expanding ring.
		for (int i = 0; i < WAVE_FILL_PER_TICK; i++) {
			// The square root of a uniform value spreads points evenly over the disc area instead
			// of bunching them at the centre.
			double rr = Math.sqrt(this.f_19796_.m_188500_()) * radius;
			double ang = this.f_19796_.m_188500_() * 6.2831855F;
			double px = this.m_20185_() + Math.cos(ang) * rr;
			double pz = this.m_20189_() + Math.sin(ang) * rr;
			double out = 0.04 + this.f_19796_.m_188500_() * 0.12;
			this.m_9236_().m_7106_(ModParticleTypes.MOON_SPARK.get(),
					px, surfaceH, pz,
					Math.cos(ang) * out,
					crest * 0.5 + 0.02 + this.f_19796_.m_188500_() * 0.04,
					Math.sin(ang) * out);
		}
	}

	/**
	 * Moon sparks rising off the ground across the whole torrent footprint,
	 * placed on the surface height of the nearest plant once it is known.
	 * Client only.
	 */
	private void spawnLaserSparks() {
		float[] surface = this.surfaceY;
		for (int i = 0; i < LASER_SPARKS_PER_TICK; i++) {
			double rr = Math.sqrt(this.f_19796_.m_188500_()) * LASER_SPARK_RADIUS;
			double ang = this.f_19796_.m_188500_() * 6.2831855F;
			double px = this.m_20185_() + Math.cos(ang) * rr;
			double pz = this.m_20189_() + Math.sin(ang) * rr;
			// The plant surface may not be scanned yet, so the entity Y stands in until it is.
			float groundY = surface == null ? (float) this.m_20186_() : surfaceAt(rr, ang, surface);
			// 0.2..1.7 blocks above the ground.
			double y = groundY + 0.2 + this.f_19796_.m_188500_() * 1.5;
			this.m_9236_().m_7106_(ModParticleTypes.MOON_SPARK.get(),
					px, y, pz,
					(this.f_19796_.m_188500_() - 0.5) * 0.08, 0.3 + this.f_19796_.m_188500_() * 0.55, (this.f_19796_.m_188500_() - 0.5) * 0.08);
		}
	}

	/** Surface Y of the plant nearest the polar offset ({@code radius}, {@code angle}) from the cast point. */
	private static float surfaceAt(double radius, double angle, float[] surface) {
		double spokeStep = 6.2831855F / SPOKES;
		// Rounds to the nearest spoke, and the modulo folds an angle near 2pi back to spoke 0.
		// Example: angle 6.2 / 0.785 = 7.9, which rounds to 8 and then becomes spoke 0.
		int spoke = (int) Math.round(angle / spokeStep) % SPOKES;
		// Math.round of a negative angle gives a negative spoke, and Java's % keeps that sign, so
		// it is wrapped back into 0..SPOKES-1.
		if (spoke < 0) {
			spoke += SPOKES;
		}
		// Clamped so that sparks inside the first circle or beyond the last one still read a plant
		// in range. Example: radius 60 gives (60-8)/6.5 = 8, which is plant 8; radius 2 clamps to
		// 0.
		int index = Mth.m_14045_((int) Math.round((radius - FIRST_OFFSET) / SPACING), 0, PER_SPOKE - 1);
		return surface[spoke * PER_SPOKE + index];
	}

	/**
	 * Points of light streaking from random plants toward the convergence point
	 * {@link #CONVERGE_HEIGHT} blocks above the center, with a moon spark on every
	 * second one. Client only; does nothing until the surface has been sampled.
	 */
	private void spawnConvergeParticles() {
		float[] surface = this.surfaceY;
		if (surface == null) {
			return;
		}
		for (int i = 0; i < CONVERGE_PARTICLES_PER_TICK; i++) {
			// Emit from a random plant so the whole field feeds the convergence.
			int spoke = this.f_19796_.m_188503_(SPOKES);
			int index = this.f_19796_.m_188503_(PER_SPOKE);
			float px = (float) circleOffsetX(spoke, index);
			float pz = (float) circleOffsetZ(spoke, index);

			// Plant top relative to the entity, so topY and CONVERGE_HEIGHT share the same origin.
			float topY = surface[spoke * PER_SPOKE + index] - (float) this.m_20186_();
			double dx = -px;
			double dy = CONVERGE_HEIGHT - topY;
			double dz = -pz;
			double total = Math.sqrt(dx * dx + dy * dy + dz * dz);
			// Skips a plant that already sits on the convergence point, which would otherwise
			// divide by a near-zero length.
			if (total < 0.5) {
				continue;
			}

			// Spawn each point part of the way along the streak toward the core.
			float u = 0.35F + this.f_19796_.m_188501_() * 0.65F;
			double sx = this.m_20185_() + px + dx * u;
			double sy = this.m_20186_() + topY + dy * u;
			double sz = this.m_20189_() + pz + dz * u;

			// Velocity along the streak toward the convergence point.
			double velocityScale = 0.18 / total;
			this.m_9236_().m_7106_(ParticleTypes.f_123810_,
					sx, sy, sz,
					dx * velocityScale, dy * velocityScale, dz * velocityScale);

			// Every second point also carries a faster moon spark along the same path.
			if ((i & 1) == 0) {
				this.m_9236_().m_7106_(ModParticleTypes.MOON_SPARK.get(),
						sx, sy, sz,
						dx * velocityScale * 2.4, dy * velocityScale * 2.4, dz * velocityScale * 2.4);
			}
		}
	}

	/** Cached per-plant surface Y, or {@code null} until {@link #ensureSurfaceY()} runs. */
	public float[] surfaceY() {
		return surfaceY;
	}

	/**
	 * Samples the top of the first block with a collision shape in every plant's
	 * column, scanning down from just above the entity and falling back to the
	 * entity's Y. Runs only once.
	 */
	public void ensureSurfaceY() {
		if (this.surfaceScanned) {
			return;
		}
		this.surfaceScanned = true;
		float[] result = new float[SPOKES * PER_SPOKE];
		for (int spoke = 0; spoke < SPOKES; spoke++) {
			for (int index = 0; index < PER_SPOKE; index++) {
				int cx = Mth.m_14107_(this.m_20185_() + circleOffsetX(spoke, index));
				int cz = Mth.m_14107_(this.m_20189_() + circleOffsetZ(spoke, index));
				// The scan starts two blocks above the entity and goes at most 48 blocks down.
				// Columns with no collision shape in that range fall back to the entity Y.
				int topY = Mth.m_14107_(this.m_20186_()) + 2;
				float found = Float.NaN;
				for (int i = 0; i < 48; i++) {
					BlockPos pos = new BlockPos(cx, topY - i, cz);
					BlockState state = this.m_9236_().m_8055_(pos);
					VoxelShape shape = state.m_60812_(this.m_9236_(), pos);
					if (!shape.m_83281_()) {
						// The shape's max Y is added, so slabs and other partial blocks give their
						// real top rather than the block's base.
						found = (float) (pos.m_123342_() + shape.m_83297_(Direction.Axis.Y));
						break;
					}
				}
				result[spoke * PER_SPOKE + index] = Float.isNaN(found) ? (float) this.m_20186_() : found;
			}
		}
		this.surfaceY = result;
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		// Age and phase both come from the tag, so a reloaded torrent carries on mid-effect rather
		// than starting again.
		this.f_19797_ = tag.m_128451_("Age");
		setPhase(tag.m_128451_("Phase"));
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		tag.m_128405_("Age", this.f_19797_);
		tag.m_128405_("Phase", getPhase());
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
}
