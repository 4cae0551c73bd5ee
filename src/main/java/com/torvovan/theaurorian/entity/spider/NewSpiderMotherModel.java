/*
 * Defines the part layout and all motion of a large eight-legged creature's model on the client.
 * createBodyLayer builds the part tree with its boxes and rest poses. The constructor looks up the
 * parts it moves by the same names, and the static AnimationDefinition constants address parts by
 * those names as well, so renaming a part means renaming it in all three places. Each frame,
 * m_6973_ resets every part and adds procedural offsets chosen from the entity's state flags. It
 * then switches ten AnimationState fields on or off and applies the matching keyframe definitions
 * in a fixed order, so keyframe motion is applied after the procedural offsets.
 */
package com.torvovan.theaurorian.entity.spider;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.AnimationState;

/**
 * Typed on NewSpiderMotherEntity so m_6973_ can read the entity's own flags, such as
 * isPhaseTwoAnimating, getSilkPhase and getBurrowPhase, without casting.
 */
public class NewSpiderMotherModel extends HierarchicalModel<NewSpiderMotherEntity> {
	/**
	 * Holds the child named "root", not the part handed to the constructor; every other field sits
	 * below it, and the "root" keyframe channels move this part and with it the whole body.
	 */
	private final ModelPart root;
	/**
	 * body1 is a sibling of mainbody under root, not a child, so tilting or shifting mainbody (and
	 * with it the head and legs) leaves body1 where it is; POUNCE and SILK_LEAP rotate the two in
	 * opposite directions.
	 */
	private final ModelPart body1;
	/**
	 * Carries no boxes of its own; head, body0 and both leg groups hang from it, so its x rotation
	 * and its y offset (used by breathing and blocking) move all of them together.
	 */
	private final ModelPart mainbody;
	/**
	 * Takes head-tracking angles plus cocoon, block and burrow pitch offsets, and mouthparts1 and
	 * mouthparts2 follow every turn it makes because they are its children.
	 */
	private final ModelPart head;
	/**
	 * The two mouthparts are mirror images at x -2 and x 2 on the head; every keyframe channel
	 * gives mouthparts1 a z angle and mouthparts2 that same value negated, so they open and close
	 * symmetrically.
	 */
	private final ModelPart mouthparts1;
	private final ModelPart mouthparts2;
	private final ModelPart body0;
	/**
	 * Slot order matters: index 0 is leg0, placed at z 2 in createBodyLayer, and index 3 is leg6
	 * at z -1, nearest the head (which sits at z -5 on mainbody); the block pose treats index 3 as
	 * the front leg.
	 */
	private final ModelPart[] leftLegs;  // leg0, leg2, leg4, leg6
	/**
	 * rightLegs[i] is the mirror partner of leftLegs[i], so the loops in m_6973_ can pair them by
	 * index and give them opposite-signed z offsets.
	 */
	private final ModelPart[] rightLegs; // leg1, leg3, leg5, leg7


	/**
	 * A 2-second cycle whose builder chain includes the extra m_232274_() call that only SILK_HANG
	 * shares; every channel starts and ends at zero, so one cycle joins the next without a jump.
	 * body1 pitches to -3 at 0.5 s and 3 at 1.5 s, the head turns 4 and then -4 on its y axis, and
	 * the mouthparts open to 6 and -6 by 0.6 s and are shut again at 1.2 s, staying still for the
	 * last 0.8 s of each cycle.
	 */
	public static final AnimationDefinition IDLE = AnimationDefinition.Builder.m_232275_(2.0F).m_232274_()
		.m_232279_("body1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.5F, KeyframeAnimations.m_253186_(-3.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.5F, KeyframeAnimations.m_253186_(3.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 4.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.4F, KeyframeAnimations.m_253186_(0.0F, -4.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("mouthparts1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.6F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 6.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.2F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("mouthparts2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.6F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -6.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.2F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232282_();

	/**
	 * Lasts 0.8 s, with every channel keyed at 0.35, 0.45 and 0.55 s: a wind-up (mainbody -16,
	 * head 18, body1 -14, root z offset 3, mouthparts 15/-15, leg0 -45, leg1 45), a 0.1 s strike
	 * (mainbody 24, head -35, root z -10, mouthparts 60/-60, legs 15/-15), a slight ease back,
	 * then zero at 0.8 s. leg0 and leg1 are the pair farthest from the head. As in every
	 * definition here, "root" channels pair the f_232250_ target with m_253126_ vectors and all
	 * others pair f_232251_ with m_253186_.
	 */
	public static final AnimationDefinition ATTACK = AnimationDefinition.Builder.m_232275_(0.8F)
		.m_232279_("mainbody", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.35F, KeyframeAnimations.m_253186_(-16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.45F, KeyframeAnimations.m_253186_(24.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.55F, KeyframeAnimations.m_253186_(22.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
			new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.35F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 3.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.45F, KeyframeAnimations.m_253126_(0.0F, 0.0F, -10.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.55F, KeyframeAnimations.m_253126_(0.0F, 0.0F, -8.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.35F, KeyframeAnimations.m_253186_(18.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.45F, KeyframeAnimations.m_253186_(-35.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.55F, KeyframeAnimations.m_253186_(-32.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("body1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.35F, KeyframeAnimations.m_253186_(-14.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.45F, KeyframeAnimations.m_253186_(10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.55F, KeyframeAnimations.m_253186_(8.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("mouthparts1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.35F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 15.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 60.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.55F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 50.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("mouthparts2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.35F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -15.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -60.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.55F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -50.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg0", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.35F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -45.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 15.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.55F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 10.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.35F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 45.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -15.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.55F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -10.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232282_();

	/**
	 * Lasts 0.8 s. The root's second offset component climbs to 16 by 0.4 s, holds through 0.46 s,
	 * swings to -4 by 0.54 s (a change of 20 in 0.08 s), eases to -2 at 0.6 s and returns to zero
	 * at 0.8 s. mainbody, body1 and head rotate around the same key times. No leg or mouthpart is
	 * keyed here, so those parts keep whatever procedural offsets m_6973_ gave them, including the
	 * walk swing, which smashing does not suppress.
	 */
	public static final AnimationDefinition STRONG_SMASH = AnimationDefinition.Builder.m_232275_(0.8F)
		.m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
			new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.4F, KeyframeAnimations.m_253126_(0.0F, 16.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.46F, KeyframeAnimations.m_253126_(0.0F, 16.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.54F, KeyframeAnimations.m_253126_(0.0F, -4.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.6F, KeyframeAnimations.m_253126_(0.0F, -2.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("mainbody", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.4F, KeyframeAnimations.m_253186_(-8.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.54F, KeyframeAnimations.m_253186_(12.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.6F, KeyframeAnimations.m_253186_(8.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("body1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.4F, KeyframeAnimations.m_253186_(-10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.54F, KeyframeAnimations.m_253186_(6.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.4F, KeyframeAnimations.m_253186_(8.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.54F, KeyframeAnimations.m_253186_(-14.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232282_();

	/**
	 * Lasts 2.4 s: a slow 1.4 s wind-up (root z -2, mainbody 16, head 12, body1 -10, leg0 -14,
	 * leg1 14), then a 0.15 s snap to 1.55 s (root z 5, mainbody -26, head -22, body1 8, leg0 -50,
	 * leg1 50). It eases only slightly until 2.2 s and returns to rest in the final 0.2 s. Because
	 * isPouncing blocks both the walk cycle and the idle breathing, no gait swing is mixed into
	 * these leg angles.
	 */
	public static final AnimationDefinition POUNCE = AnimationDefinition.Builder.m_232275_(2.4F)
		.m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
			new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.4F, KeyframeAnimations.m_253126_(0.0F, 0.0F, -2.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.55F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 5.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.2F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 3.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.4F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("mainbody", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.4F, KeyframeAnimations.m_253186_(16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.55F, KeyframeAnimations.m_253186_(-26.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.2F, KeyframeAnimations.m_253186_(-18.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.4F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.4F, KeyframeAnimations.m_253186_(12.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.55F, KeyframeAnimations.m_253186_(-22.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.2F, KeyframeAnimations.m_253186_(-16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.4F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("body1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.4F, KeyframeAnimations.m_253186_(-10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.55F, KeyframeAnimations.m_253186_(8.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.2F, KeyframeAnimations.m_253186_(5.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.4F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg0", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.4F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -14.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.55F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -50.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.2F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -44.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.4F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.4F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 14.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.55F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 50.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.2F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 44.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.4F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232282_();

	/**
	 * Lasts 1.0 s. body1 leads the motion, reaching 35 by 0.28 s and 58 by 0.45 s, holding until
	 * 0.55 s and dropping to 24 at 0.62 s. The other channels wind up at 0.42 s and release at 0.5
	 * s: root z 3 then -5, mainbody -12 then 14, head 10 then -18, mouthparts 8 then 52
	 * (mirrored), leg0 -28 then -40 with leg1 mirrored. All are back at zero by 1.0 s. It plays
	 * through websprayState while isWebspraying is true.
	 */
	public static final AnimationDefinition WEB_SHOT = AnimationDefinition.Builder.m_232275_(1.0F)
		.m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
			new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.42F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 3.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.5F, KeyframeAnimations.m_253126_(0.0F, 0.0F, -5.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("mainbody", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.42F, KeyframeAnimations.m_253186_(-12.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.5F, KeyframeAnimations.m_253186_(14.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("body1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.28F, KeyframeAnimations.m_253186_(35.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.45F, KeyframeAnimations.m_253186_(58.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.55F, KeyframeAnimations.m_253186_(58.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.62F, KeyframeAnimations.m_253186_(24.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.42F, KeyframeAnimations.m_253186_(10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.5F, KeyframeAnimations.m_253186_(-18.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("mouthparts1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.42F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 8.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 52.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.6F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 38.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("mouthparts2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.42F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -8.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -52.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.6F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -38.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg0", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.42F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -28.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -40.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.42F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 28.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 40.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232282_();

	/**
	 * Lasts 4.0 s. The root, mainbody, head and body1 reach a held pose by 0.8 s (root z 5,
	 * mainbody -30, head 16, body1 10), and the mouthparts reach 12/-12 by 0.4 s; all hold until
	 * 3.8 s and drop to rest in the last 0.2 s. During the hold, leg6 and leg7 (the pair nearest
	 * the head) flick in turn, each swinging 83 from its cocked angle of -58 or 58. leg6 peaks at
	 * 25 at 1.0, 1.8, 2.6 and 3.4 s, and leg7 peaks at -25 at 1.4, 2.2, 3.0 and 3.8 s. That gives
	 * eight strikes alternating every 0.4 s.
	 */
	public static final AnimationDefinition BLADE_BARRAGE = AnimationDefinition.Builder.m_232275_(4.0F)
		.m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
			new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 5.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(3.8F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 5.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(4.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("mainbody", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(-30.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(3.8F, KeyframeAnimations.m_253186_(-30.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(4.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(3.8F, KeyframeAnimations.m_253186_(16.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(4.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("body1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(3.8F, KeyframeAnimations.m_253186_(10.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(4.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("mouthparts1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.4F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 12.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(3.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 12.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(4.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("mouthparts2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.4F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -12.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(3.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -12.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(4.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg6", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -58.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 25.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.2F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -58.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.6F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -58.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 25.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -58.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.4F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -58.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.6F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 25.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -58.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(3.2F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -58.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(3.4F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 25.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(3.6F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -58.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(4.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg7", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 58.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.2F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 58.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.4F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -25.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.6F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 58.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 58.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.2F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -25.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.4F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 58.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 58.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(3.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -25.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(3.2F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 58.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(3.6F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 58.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(3.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -25.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(4.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232282_();

	/**
	 * Lasts 1.5 s and is the only definition here whose final keyframes are not zero: it ends on
	 * root offset (0, -3, 0), mainbody 28, body1 -42, head -32, leg6 26, leg7 -26, leg0 10 and
	 * leg1 -10 instead of returning to rest. First the body rears by 0.45 s (mainbody -30, head
	 * 24, leg6 -55, leg7 55). It then swings past the final pose at 0.8 s (mainbody 34, body1 -48)
	 * and eases back slightly by 1.5 s.
	 */
	public static final AnimationDefinition DEATH = AnimationDefinition.Builder.m_232275_(1.5F)
		.m_232279_("root", new AnimationChannel(AnimationChannel.Targets.f_232250_,
			new Keyframe(0.0F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.45F, KeyframeAnimations.m_253126_(0.0F, 0.0F, 5.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253126_(0.0F, -4.0F, -1.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.5F, KeyframeAnimations.m_253126_(0.0F, -3.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("mainbody", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.45F, KeyframeAnimations.m_253186_(-30.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(34.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.5F, KeyframeAnimations.m_253186_(28.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("body1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.45F, KeyframeAnimations.m_253186_(6.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(-48.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.5F, KeyframeAnimations.m_253186_(-42.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.45F, KeyframeAnimations.m_253186_(24.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(-36.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.5F, KeyframeAnimations.m_253186_(-32.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg6", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -55.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 32.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 26.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg7", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 55.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -32.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -26.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg0", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -38.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 14.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 10.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 38.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -14.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -10.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232282_();

	/**
	 * Lasts 2.0 s and is the only definition that keys all eight legs, including leg2 to leg5.
	 * leg0, leg2, leg4 and leg6 follow -60 at 1.0 s, 22 at 1.05 s, 6 at 1.45 s and 0 at 2.0 s, and
	 * leg1, leg3, leg5 and leg7 follow the same values negated, a swing of 82 within 0.05 s.
	 * mainbody and the mouthparts stay at zero until 1.0 s and move in that same 0.05 s window
	 * (mainbody -8, mouthparts 72/-72). body1 rises to 24 over the first second.
	 */
	public static final AnimationDefinition PHASE_TWO = AnimationDefinition.Builder.m_232275_(2.0F)
		.m_232279_("leg0", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -60.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.05F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 22.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 6.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -60.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.05F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 22.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 6.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg4", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -60.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.05F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 22.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 6.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg6", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -60.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.05F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 22.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 6.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 60.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.05F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -22.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -6.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg3", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 60.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.05F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -22.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -6.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg5", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 60.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.05F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -22.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -6.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg7", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 60.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.05F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -22.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -6.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("body1",new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(24.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.05F, KeyframeAnimations.m_253186_(-14.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.45F, KeyframeAnimations.m_253186_(-4.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("mainbody", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.05F, KeyframeAnimations.m_253186_(-8.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("mouthparts1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.05F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 72.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 30.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("mouthparts2", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.05F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -72.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.45F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -30.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232282_();

	/**
	 * Lasts 1.2 s: a small counter-rock, with mainbody at 6 and body1 at -6 by 0.3 s, then
	 * mainbody at -5 and body1 at 4 by 0.85 s, while leg0 and leg1 swing 14 apart on z and then 8
	 * the other way, all back at zero at 1.2 s. Its state is driven by getSilkPhase() returning 1,
	 * not by isSilkSkill.
	 */
	public static final AnimationDefinition SILK_LEAP = AnimationDefinition.Builder.m_232275_(1.2F)
		.m_232279_("mainbody", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.3F, KeyframeAnimations.m_253186_(6.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.85F, KeyframeAnimations.m_253186_(-5.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.2F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("body1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.3F, KeyframeAnimations.m_253186_(-6.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.85F, KeyframeAnimations.m_253186_(4.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.2F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg0", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.3F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -14.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.85F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 8.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.2F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("leg1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.3F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 14.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.85F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -8.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.2F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232282_();

	/**
	 * Lasts 2.4 s and is the second definition built with m_232274_(); like IDLE, every channel
	 * starts and ends at zero. body1 pitches to -2.5 at 0.6 s and 2.5 at 1.8 s, while the head
	 * rolls on z to -3 at 0.8 s and 3 at 1.6 s, a gentler sway than IDLE's.
	 */
	public static final AnimationDefinition SILK_HANG = AnimationDefinition.Builder.m_232275_(2.4F).m_232274_()
		.m_232279_("body1", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.6F, KeyframeAnimations.m_253186_(-2.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.2F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.8F, KeyframeAnimations.m_253186_(2.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.4F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_,
			new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(0.8F, KeyframeAnimations.m_253186_(0.0F, 0.0F, -3.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(1.6F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 3.0F), AnimationChannel.Interpolations.f_232229_),
			new Keyframe(2.4F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_)
		))
		.m_232282_();

	/**
	 * Each state pairs with one definition in m_6973_ (smashState with STRONG_SMASH, websprayState
	 * with WEB_SHOT, barrageState with BLADE_BARRAGE, phaseState with PHASE_TWO, the rest by
	 * matching names). The states are fields of this model object, not of the entity, and m_6973_
	 * recomputes each one's on/off condition from the entity's flags every frame.
	 */
	private final AnimationState idleState = new AnimationState();
	private final AnimationState attackState = new AnimationState();
	private final AnimationState smashState = new AnimationState();
	private final AnimationState pounceState = new AnimationState();
	private final AnimationState websprayState = new AnimationState();
	private final AnimationState barrageState = new AnimationState();
	private final AnimationState phaseState = new AnimationState();
	private final AnimationState silkLeapState = new AnimationState();
	private final AnimationState silkHangState = new AnimationState();
	private final AnimationState deathState = new AnimationState();

	/**
	 * Takes the baked part tree and keeps direct references so m_6973_ can move parts without
	 * looking them up by name each frame. Each name passed to m_171324_ must exist at the same
	 * place in the tree that createBodyLayer builds. "leftleg" and "rightleg" are used only to
	 * reach the legs and are not stored.
	 */
	public NewSpiderMotherModel(ModelPart root) {
		// The outer level is skipped: this.root is its child named "root", which carries the
		// 24-unit y offset set in createBodyLayer.
		this.root = root.m_171324_("root");
		this.body1 = this.root.m_171324_("body1");
		this.mainbody = this.root.m_171324_("mainbody");
		// head is looked up under mainbody, and the mouthparts under head, matching the nesting in
		// createBodyLayer rather than a flat list under root.
		this.head = this.mainbody.m_171324_("head");
		this.mouthparts1 = this.head.m_171324_("mouthparts1");
		this.mouthparts2 = this.head.m_171324_("mouthparts2");
		this.body0 = this.mainbody.m_171324_("body0");
		// Each leg group carries a z rotation of about 65 degrees (1.1345 radians, negated on the
		// right), and the legs fetched below are posed relative to that tilt.
		ModelPart leftleg = this.mainbody.m_171324_("leftleg");
		ModelPart rightleg = this.mainbody.m_171324_("rightleg");
		// The fill order defines the slots: leftLegs[0] is leg0 at z 2 in its group and
		// leftLegs[3] is leg6 at z -1, so index 3 is the leg nearest the head.
		this.leftLegs = new ModelPart[]{
			leftleg.m_171324_("leg0"),
			leftleg.m_171324_("leg2"),
			leftleg.m_171324_("leg4"),
			leftleg.m_171324_("leg6")
		};
		// Filled in the same z order as leftLegs, with leg1, leg3, leg5 and leg7 at the mirrored x
		// of leg0, leg2, leg4 and leg6, which is what lets m_6973_ pair index i across the two
		// arrays.
		this.rightLegs = new ModelPart[]{
			rightleg.m_171324_("leg1"),
			rightleg.m_171324_("leg3"),
			rightleg.m_171324_("leg5"),
			rightleg.m_171324_("leg7")
		};
	}

	/**
	 * Builds the mesh for a 64×64 texture. Parts with no boxes (root, mainbody, the two leg
	 * groups, leg0 to leg7, leg02 and leg12) act only as pivots, so rotating one swings the boxes
	 * of its whole chain. Each right-side box reuses the texture offset of its left twin, wrapped
	 * in m_171480_() before the box and m_171555_(false) after it; body1 and head use the same
	 * pattern for their two halves.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The whole body sits at y 24 with no rotation; keyframe offsets on the "root" channels
		// are added to this rest position, and the reset in m_6973_ returns to it.
		PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// Two 4×8×11 boxes, one spanning x -4 to 0 and the other 0 to 4, share texture offset (0,
		// 0), the second mirrored, so one texture region paints both halves. body1 rests at y -9,
		// z 5, tilted 0.2182 radians (about 12.5 degrees) on x, and the per-frame reset returns it
		// to that tilt, not to zero.
		root.m_171599_("body1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -5.0F, -2.0F, 4.0F, 8.0F, 11.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 0).m_171480_().m_171488_(0.0F, -5.0F, -2.0F, 4.0F, 8.0F, 11.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, -9.0F, 5.0F, 0.2182F, 0.0F, 0.0F));

		// mainbody rests at y -9, z 2, so its pivot is 3 units from body1's along z; since the two
		// are siblings, only these offsets fix that gap.
		PartDefinition mainbody = root.m_171599_("mainbody", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -9.0F, 2.0F));

		// Placed 5 units toward negative z from mainbody's pivot. The head is two mirrored 3×5×6
		// halves spanning x -3 to 3 and y -3 to 2 with texture offset (2, 48). Two 1×1×1 cubes at
		// x -2 and x 1 span y -4 to -3, just beyond the halves' y -3 face, and share offset (20,
		// 32).
		PartDefinition head = mainbody.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(2, 48).m_171488_(0.0F, -3.0F, -6.0F, 3.0F, 5.0F, 6.0F, new CubeDeformation(0.0F))
		.m_171514_(2, 48).m_171480_().m_171488_(-3.0F, -3.0F, -6.0F, 3.0F, 5.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false)
		.m_171514_(20, 32).m_171488_(-2.0F, -4.0F, -5.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
		.m_171514_(20, 32).m_171480_().m_171488_(1.0F, -4.0F, -5.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(0.0F, 0.0F, -5.0F));

		// A flat 4×0×6 plane with zero height, pivoting at x -2, y -1, z -6, which is the head's
		// front face. The keyframes rotate it on z about that pivot. It shares texture offset (-2,
		// 40) with mouthparts2.
		head.m_171599_("mouthparts1", CubeListBuilder.m_171558_().m_171514_(-2, 40).m_171488_(-3.0F, 1.0F, -4.0F, 4.0F, 0.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-2.0F, -1.0F, -6.0F));

		// Mirror of mouthparts1: the pivot is at x 2 instead of -2 and the box spans x -1 to 3
		// instead of -3 to 1, with mirrored texture.
		head.m_171599_("mouthparts2", CubeListBuilder.m_171558_().m_171514_(-2, 40).m_171480_().m_171488_(-1.0F, 1.0F, -4.0F, 4.0F, 0.0F, 6.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(2.0F, -1.0F, -6.0F));

		// A 6×7×6 box spanning x -3 to 3 and y -4 to 3, offset 2 units toward the head from
		// mainbody's pivot; it moves only as part of mainbody, since no keyframe channel names it.
		mainbody.m_171599_("body0", CubeListBuilder.m_171558_().m_171514_(0, 19).m_171488_(-3.0F, -4.0F, -3.0F, 6.0F, 7.0F, 6.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, -2.0F));

		// An empty group at x -3 rotated 1.1345 radians on z; rightleg mirrors it at x 3 with
		// -1.1345. All four left legs are posed relative to this tilt.
		PartDefinition leftleg = mainbody.m_171599_("leftleg", CubeListBuilder.m_171558_(), PartPose.m_171423_(-3.0F, -1.0F, -2.0F, 0.0F, 0.0F, 1.1345F));

		// Pivot at (-1, 1, 2) in the group, turned 0.7854 radians (45 degrees) on y and -0.7854 on
		// z. The outer legs leg0 and leg6 use 45 degrees of yaw, the inner legs leg2 and leg4 use
		// 0.2618 (15 degrees), and the signs fan the four legs along the side.
		PartDefinition leg0 = leftleg.m_171599_("leg0", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.0F, 1.0F, 2.0F, 0.0F, 0.7854F, -0.7854F));

		// The box spans x -11 to -3, and the part offset (4, 9, -2) moves that to x -7 to 1, y -1
		// to 1 and z -1 to 1 around leg0's pivot. Its far end therefore lands at x -7, exactly
		// where leg02 is placed.
		leg0.m_171599_("leg01", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-11.0F, -10.0F, 1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(4.0F, 9.0F, -2.0F));

		// An empty joint at the far end of the upper segment; its only child, cube_r1, carries the
		// tilted lower segment, so leg02 itself stays unrotated.
		PartDefinition leg02 = leg0.m_171599_("leg02", CubeListBuilder.m_171558_(), PartPose.m_171419_(-7.0F, 0.0F, 0.0F));

		// The 2×14×2 lower segment, set 1 unit farther out at x -1 and tilted on all three axes
		// (0.2544, -0.1134 and 0.1916 radians); its box spans x -0.7862 to 1.2138.
		leg02.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(38, 0).m_171488_(-0.7862F, -0.8293F, -1.1067F, 2.0F, 14.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-1.0F, 0.0F, 0.0F, 0.2544F, -0.1134F, 0.1916F));

		// An inner leg with its pivot at z 1, yaw 0.2618 and z rotation -0.6109 (about 35
		// degrees), less droop than the outer legs' -0.7854.
		PartDefinition leg2 = leftleg.m_171599_("leg2", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.0F, 1.0F, 1.0F, 0.0F, 0.2618F, -0.6109F));

		// The same 8×2×2 upper segment as leg01, with the box at z 0 to 2 and the part offset at z
		// -1, so it again spans z -1 to 1 around its own pivot and ends at x -7.
		leg2.m_171599_("leg21", CubeListBuilder.m_171558_().m_171514_(32, 30).m_171488_(-11.0F, -10.0F, 0.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(4.0F, 9.0F, -1.0F));

		// A 2×17×2 lower segment attached directly at x -7 with a 0.1309-radian (7.5-degree) x
		// tilt; it is 3 units longer than the outer legs' 14-unit lower segments.
		leg2.m_171599_("leg22", CubeListBuilder.m_171558_().m_171514_(30, 0).m_171488_(-2.0F, -1.0086F, -1.1305F, 2.0F, 17.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.0F, 0.0F, 0.0F, 0.1309F, 0.0F, 0.0F));

		// Matches leg2 except its pivot is at z 0 and its yaw is -0.2618 instead of 0.2618.
		PartDefinition leg4 = leftleg.m_171599_("leg4", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.0F, 1.0F, 0.0F, 0.0F, -0.2618F, -0.6109F));

		// The box spans z -1 to 1 with no z offset, so this upper segment is also centred on its
		// pivot.
		leg4.m_171599_("leg41", CubeListBuilder.m_171558_().m_171514_(32, 34).m_171488_(-11.0F, -10.0F, -1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(4.0F, 9.0F, 0.0F));

		// The 17-unit lower segment tilted -0.2618 on x, the opposite sign and twice the size of
		// leg22's 0.1309.
		leg4.m_171599_("leg42", CubeListBuilder.m_171558_().m_171514_(24, 30).m_171488_(-2.0F, -1.0341F, -0.7412F, 2.0F, 17.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.0F, 0.0F, 0.0F, -0.2618F, 0.0F, 0.0F));

		// The leg nearest the head (pivot z -1), with yaw -0.7854 mirroring leg0's 0.7854; it is
		// leftLegs[3], which the block pose swings forward and BLADE_BARRAGE flicks.
		PartDefinition leg6 = leftleg.m_171599_("leg6", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.0F, 1.0F, -1.0F, 0.0F, -0.7854F, -0.7854F));

		// The box spans z -2 to 0 with a part offset of 1, which again centres the upper segment
		// on its pivot.
		leg6.m_171599_("leg61", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-11.0F, -10.0F, -2.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(4.0F, 9.0F, 1.0F));

		// A 14-unit lower segment at x -7, tilted -0.4363 radians (25 degrees) on x and 0.1745 (10
		// degrees) on z.
		leg6.m_171599_("leg62", CubeListBuilder.m_171558_().m_171514_(32, 38).m_171488_(-2.0F, -1.0F, -1.0F, 2.0F, 14.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.0F, 0.0F, 0.0F, -0.4363F, 0.0F, 0.1745F));

		// From here each right-side part repeats a left one with x positions and the y and z
		// rotations negated and mirrored UVs on the same texture offsets. A change on one side
		// needs the mirrored change on the other, or the paired offsets in m_6973_ will look
		// uneven.
		PartDefinition rightleg = mainbody.m_171599_("rightleg", CubeListBuilder.m_171558_(), PartPose.m_171423_(3.0F, -1.0F, -2.0F, 0.0F, 0.0F, -1.1345F));

		// Mirrors leg0: pivot at x 1, yaw -0.7854 and z rotation 0.7854.
		PartDefinition leg1 = rightleg.m_171599_("leg1", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.0F, 1.0F, 2.0F, 0.0F, -0.7854F, 0.7854F));

		// The box spans x 3 to 11, and offset -4 moves it to x -1 to 7, the mirror of leg01's -7
		// to 1, ending at leg12's x 7.
		leg1.m_171599_("leg11", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171480_().m_171488_(3.0F, -10.0F, 1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-4.0F, 9.0F, -2.0F));

		PartDefinition leg12 = leg1.m_171599_("leg12", CubeListBuilder.m_171558_(), PartPose.m_171419_(7.0F, 0.0F, 0.0F));

		// The box spans x -1.2138 to 0.7862, the exact negation of cube_r1's -0.7862 to 1.2138. It
		// is placed at x 1 instead of -1, and its y and z angles are negated while the x angle
		// stays 0.2544.
		leg12.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(38, 0).m_171480_().m_171488_(-1.2138F, -0.8293F, -1.1067F, 2.0F, 14.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(1.0F, 0.0F, 0.0F, 0.2544F, 0.1134F, -0.1916F));

		// Mirrors leg2: pivot at x 1, yaw -0.2618 and z rotation 0.6109.
		PartDefinition leg3 = rightleg.m_171599_("leg3", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.0F, 1.0F, 1.0F, 0.0F, -0.2618F, 0.6109F));

		leg3.m_171599_("leg31", CubeListBuilder.m_171558_().m_171514_(32, 30).m_171480_().m_171488_(3.0F, -10.0F, 0.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-4.0F, 9.0F, -1.0F));

		// The box spans x 0 to 2 against leg22's -2 to 0; the x tilt stays 0.1309, because a
		// left-right mirror flips only the y and z angles.
		leg3.m_171599_("leg32", CubeListBuilder.m_171558_().m_171514_(30, 0).m_171480_().m_171488_(0.0F, -1.0086F, -1.1305F, 2.0F, 17.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(7.0F, 0.0F, 0.0F, 0.1309F, 0.0F, 0.0F));

		// Mirrors leg4: yaw 0.2618 and z rotation 0.6109.
		PartDefinition leg5 = rightleg.m_171599_("leg5", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.0F, 1.0F, 0.0F, 0.0F, 0.2618F, 0.6109F));

		leg5.m_171599_("leg51", CubeListBuilder.m_171558_().m_171514_(32, 34).m_171480_().m_171488_(3.0F, -10.0F, -1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-4.0F, 9.0F, 0.0F));

		// Keeps leg42's -0.2618 x tilt with the box mirrored to x 0 to 2.
		leg5.m_171599_("leg52", CubeListBuilder.m_171558_().m_171514_(24, 30).m_171480_().m_171488_(0.0F, -1.0341F, -0.7412F, 2.0F, 17.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(7.0F, 0.0F, 0.0F, -0.2618F, 0.0F, 0.0F));

		// The front right leg, rightLegs[3], mirroring leg6 with yaw 0.7854 and z rotation 0.7854.
		PartDefinition leg7 = rightleg.m_171599_("leg7", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.0F, 1.0F, -1.0F, 0.0F, 0.7854F, 0.7854F));

		leg7.m_171599_("leg71", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171480_().m_171488_(3.0F, -10.0F, -2.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(-4.0F, 9.0F, 1.0F));

		// Keeps leg62's -0.4363 x tilt and negates its z tilt to -0.1745.
		leg7.m_171599_("leg72", CubeListBuilder.m_171558_().m_171514_(32, 38).m_171480_().m_171488_(0.0F, -1.0F, -1.0F, 2.0F, 14.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(7.0F, 0.0F, 0.0F, -0.4363F, 0.0F, -0.1745F));

		// The 64 and 64 give the texture width and height that the offsets passed to m_171514_
		// above are measured against.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	/**
	 * Returns this.root, the stored child, rather than the part given to the constructor; m_6973_
	 * starts its per-frame reset from it.
	 */
	@Override
	public ModelPart m_142109_() {
		return root;
	}

	/**
	 * Walk cycle + boss idle + cocoon, block and burrow poses, then keyframe animations.
	 * All procedural leg motion is added on top of the reset pose.
	 */
	@Override
	public void m_6973_(NewSpiderMotherEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
						float netHeadYaw, float headPitch) {
		// Every part goes back to its rest pose first, because each step below adds to the current
		// angles and offsets with += or -=; without this reset the walk swing, breathing, cocoon
		// and block offsets would build up from one frame to the next.
		this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

		// The flags are read once at the start. dying, phaseTwo, silkActive and cocoonActive each
		// suppress most procedural motion below, and blockActive suppresses the burrow pose and
		// idleState.
		boolean dying = entity.m_21224_();
		boolean phaseTwo = entity.isPhaseTwoAnimating();
		boolean silkActive = entity.isSilkSkill();
		// silkLeap is set only when getSilkPhase() returns 1, and it drives only silkLeapState;
		// unlike silkActive it gates no procedural motion.
		boolean silkLeap = entity.getSilkPhase() == 1;
		boolean silkHang = entity.isSilkHanging();
		boolean cocoonActive = entity.isRageCocooning();
		boolean blockActive = entity.m_21254_(); // blocking: legs tucked in

		// Head tracking.
		if (!dying && !phaseTwo && !silkActive && !cocoonActive) {
			// The yaw goes through Mth.m_14177_, is converted from degrees with π/180 and is
			// scaled to 40%, so the head follows only part of the look direction.
			this.head.f_104204_ += Mth.m_14177_(netHeadYaw) * ((float) Math.PI / 180F) * 0.4F;
			// Pitch is converted the same way without that call: a pitch of 30 adds 30 × π/180 ×
			// 0.4 ≈ 0.209 radians to the head's x rotation.
			this.head.f_104203_ += headPitch * ((float) Math.PI / 180F) * 0.4F;
		}

		// The walk cycle needs visible movement (limbSwingAmount above 0.01). It is skipped in the
		// same states that stop head tracking, and also during pounce, web shot and blade barrage,
		// whose keyframes drive legs. Attacks and smashes are not excluded, so the legs can keep
		// walking while ATTACK or STRONG_SMASH plays.
		if (limbSwingAmount > 0.01F && !dying && !phaseTwo && !silkActive && !cocoonActive
			&& !entity.isPouncing() && !entity.isWebspraying() && !entity.isBladeBarraging()) {
			// 0.6662 sets the stride rate: one full cosine period every 2π / 0.6662 ≈ 9.43 units
			// of limbSwing.
			float cycle = limbSwing * 0.6662F;
			// Berserk raises both the swing and the lift by 35%.
			float aggr = entity.isBerserk() ? 1.35F : 1.0F;
			// With limbSwingAmount 1.0 while berserk, amplitude is 1.0 × 0.45 × 1.35 = 0.6075
			// radians of y swing; at 0.5 and calm it is 0.225.
			float amplitude = limbSwingAmount * 0.45F * aggr;
			// With the same inputs, lift is 1.0 × 0.1 × 1.35 = 0.135 radians of z rotation, or
			// 0.05 at 0.5 and calm.
			float lift = limbSwingAmount * 0.1F * aggr;

			// Gait phase offsets: slots 0-3 for the left legs, slots 4-7 for the right legs. Legs
			// alternate along each side, and each pair swings opposite.
			float[] phase = new float[]{0F, (float) Math.PI, 0F, (float) Math.PI, (float) Math.PI, 0F, (float) Math.PI, 0F};
			// Each slot gets the same cycle shifted by its phase. At cycle 0, leftLegs[0] gets cos
			// 0 = 1 and swings +amplitude, while rightLegs[0] gets cos π = -1 and swings
			// -amplitude, the same as leftLegs[1]. Both sines are 0 at that instant, so no lift is
			// added.
			for (int i = 0; i < 4; i++) {
				swingLeg(leftLegs[i], Mth.m_14089_(cycle + phase[i]), Mth.m_14031_(cycle + phase[i]), amplitude, lift);
				swingLeg(rightLegs[i], Mth.m_14089_(cycle + phase[i + 4]), Mth.m_14031_(cycle + phase[i + 4]), amplitude, lift);
			}
		} else if (!dying && !phaseTwo && !silkActive && !cocoonActive
			&& !entity.isAttacking() && !entity.isSmashing() && !entity.isPouncing()
			&& !entity.isWebspraying() && !entity.isBladeBarraging()) {
			// Boss idle: breathing layered on top of the IDLE keyframe loop.
			boolean enraged = entity.isBerserk();
			// Reached only when the body is practically still: if limbSwingAmount is above 0.01
			// and the walk test failed, one of its flags is set, and that flag fails this test
			// too. At 0.16 per tick one breath takes about 39 ticks (2π / 0.16); berserk at 0.24
			// shortens it to about 26.
			float breathRate = enraged ? 0.24F : 0.16F;
			float breath = Mth.m_14031_(ageInTicks * breathRate);
			// mainbody's y moves by up to ±0.12, or ±0.22 when berserk. body1 is a sibling and
			// does not follow, so the spacing between the two changes with each breath.
			this.mainbody.f_104201_ += breath * (enraged ? 0.22F : 0.12F);
			for (int i = 0; i < 4; i++) {
				// Each slot lags the previous one by 0.5 radians, so the ripple runs along the
				// legs. leftLegs[i] and rightLegs[i] get the same value, at most 0.02 radians calm
				// or 0.05 berserk.
				float ripple = Mth.m_14031_(ageInTicks * breathRate + i * 0.5F) * (enraged ? 0.05F : 0.02F);
				this.leftLegs[i].f_104204_ += ripple;
				this.rightLegs[i].f_104204_ += ripple;
			}
		}

		// Rage cocoon: heaving inside the silk shell.
		if (cocoonActive && !dying) {
			// Gated only by dying, so it also runs during phase two or a silk skill; the walk,
			// idle and head-tracking steps above are already off whenever cocoonActive is set. t
			// advances 0.18 per tick.
			float t = ageInTicks * 0.18F;
			// The three sways use different multiples of t (1.1, 0.7 and 0.9) and different
			// offsets, so they rarely peak together; body1 swings up to 0.14 radians, mainbody
			// 0.04 and the head 0.1.
			this.body1.f_104203_ += Mth.m_14031_(t * 1.1F) * 0.14F;
			this.mainbody.f_104203_ += Mth.m_14031_(t * 0.7F + 1.2F) * 0.04F;
			this.head.f_104203_ += Mth.m_14031_(t * 0.9F + 0.5F) * 0.1F;
			for (int i = 0; i < 4; i++) {
				// Each leg slot runs 0.9 radians behind the previous one, so the folding ripples
				// along the side.
				float ph = i * 0.9F;
				// fold stays between 0.03 and 0.13 radians (0.08 ± 0.05), so the legs are always
				// drawn in somewhat; the left side adds it and the right side subtracts it because
				// the right legs are mirrored.
				float fold = 0.08F + Mth.m_14031_(t * 1.2F + ph) * 0.05F;
				this.leftLegs[i].f_104205_ += fold;
				this.rightLegs[i].f_104205_ -= fold;
				this.leftLegs[i].f_104204_ += Mth.m_14031_(t * 0.8F + ph) * 0.04F;
				// Adding π makes the right side's y wobble the exact negation of the left's for
				// the same slot.
				this.rightLegs[i].f_104204_ += Mth.m_14031_(t * 0.8F + ph + (float) Math.PI) * 0.04F;
			}
		}

		// Block: crouch — legs gather, body dips, front legs knock.
		if (blockActive && !dying && !phaseTwo && !silkActive) {
			// Not gated by cocoonActive, so block and cocoon offsets can add together; dying,
			// phase two or a silk skill cancel it. The 0.12 tuck goes onto every leg with opposite
			// signs on the two sides.
			float tuck = 0.12F;
			for (int i = 0; i < 4; i++) {
				this.leftLegs[i].f_104205_ += tuck;
				this.rightLegs[i].f_104205_ -= tuck;
			}
			// Model Y grows downward, so a larger value dips the body.
			this.mainbody.f_104201_ += 0.55F;
			// body1 pitches 0.12 radians while the head, below, pitches 0.2 the other way.
			this.body1.f_104203_ += 0.12F;
			// The front pair (index 3, leg6 and leg7) get -0.95 on top of the +0.12 tuck, a net
			// -0.83 radians on the left and +0.83 on the right, so they turn the opposite way from
			// the other six legs.
			this.leftLegs[3].f_104205_ -= 0.95F;
			this.rightLegs[3].f_104205_ += 0.95F;
			// The 0.7 radians of y rotation are likewise applied with opposite signs on the two
			// sides, so both front legs turn toward the head symmetrically.
			this.leftLegs[3].f_104204_ += 0.7F; // bring front pair forward (knock)
			this.rightLegs[3].f_104204_ -= 0.7F;
			this.head.f_104203_ -= 0.2F;
		}

		// Burrow: mainbody tilts down, head dips, body1 tilts back.
		if (!dying && !phaseTwo && !silkActive && !cocoonActive && !blockActive
			&& entity.getBurrowPhase() == 1) {
			// The pose scales linearly with the value returned for argument 0.0F. For dp 0.5,
			// mainbody gains 0.06 + 0.25 = 0.31 radians, the head 0.225 and body1 -0.05. Even at
			// dp 0, mainbody keeps the 0.06 base tilt as long as the burrow phase is 1.
			float dp = entity.getBurrowDigProgress(0.0F);
			this.mainbody.f_104203_ += 0.06F + dp * 0.5F;
			this.head.f_104203_ += dp * 0.45F;
			this.body1.f_104203_ -= dp * 0.1F;
		}

		// The action flags are read again here so the state conditions below use one consistent
		// set of values for this frame.
		boolean attacking = entity.isAttacking();
		boolean smashing = entity.isSmashing();
		boolean pouncing = entity.isPouncing();
		boolean webspraying = entity.isWebspraying();
		boolean barraging = entity.isBladeBarraging();
		// idleState is on only when every other flag is false, including block and cocoon, so it
		// never plays alongside another definition. The int cast drops the fraction of ageInTicks,
		// and that whole tick is what each state receives as the current time.
		this.idleState.m_246184_(!dying && !phaseTwo && !silkActive && !cocoonActive && !blockActive && !attacking && !smashing && !pouncing && !webspraying && !barraging, (int) ageInTicks);
		// Each of the six action states requires its own flag and the other five action flags to
		// be false. If two action flags are set at once, for example attacking and smashing,
		// neither animation plays. They do not check cocoon or block, so an attack can play while
		// blocking or cocooning.
		this.attackState.m_246184_(!dying && !phaseTwo && !silkActive && attacking && !smashing && !pouncing && !webspraying && !barraging, (int) ageInTicks);
		this.smashState.m_246184_(!dying && !phaseTwo && !silkActive && smashing && !attacking && !pouncing && !webspraying && !barraging, (int) ageInTicks);
		this.pounceState.m_246184_(!dying && !phaseTwo && !silkActive && pouncing && !attacking && !smashing && !webspraying && !barraging, (int) ageInTicks);
		this.websprayState.m_246184_(!dying && !phaseTwo && !silkActive && webspraying && !attacking && !smashing && !pouncing && !barraging, (int) ageInTicks);
		this.barrageState.m_246184_(!dying && !phaseTwo && !silkActive && barraging && !attacking && !smashing && !pouncing && !webspraying, (int) ageInTicks);
		// phaseState ignores the action flags; it gives way only to dying and silkActive.
		this.phaseState.m_246184_(!dying && phaseTwo && !silkActive, (int) ageInTicks);
		// The two silk states check neither silkActive nor the action flags, so SILK_LEAP or
		// SILK_HANG can overlap an action animation, and both are on together if getSilkPhase() is
		// 1 while isSilkHanging is true.
		this.silkLeapState.m_246184_(!dying && silkLeap && !phaseTwo, (int) ageInTicks);
		this.silkHangState.m_246184_(!dying && silkHang && !phaseTwo, (int) ageInTicks);
		// deathState follows dying alone, and every other state except the two silk states is
		// switched off while dying.
		this.deathState.m_246184_(dying, (int) ageInTicks);

		// Keyframes are applied after all procedural offsets and in this fixed order. When two
		// playing definitions key the same part, the later call is applied on top of the earlier,
		// and DEATH always comes last.
		this.m_233381_(this.idleState, IDLE, ageInTicks);
		this.m_233381_(this.attackState, ATTACK, ageInTicks);
		this.m_233381_(this.smashState, STRONG_SMASH, ageInTicks);
		this.m_233381_(this.pounceState, POUNCE, ageInTicks);
		this.m_233381_(this.websprayState, WEB_SHOT, ageInTicks);
		this.m_233381_(this.barrageState, BLADE_BARRAGE, ageInTicks);
		this.m_233381_(this.phaseState, PHASE_TWO, ageInTicks);
		this.m_233381_(this.silkLeapState, SILK_LEAP, ageInTicks);
		this.m_233381_(this.silkHangState, SILK_HANG, ageInTicks);
		this.m_233381_(this.deathState, DEATH, ageInTicks);
	}

	/**
	 * Adds forward × amplitude to the y rotation and up × lift to the z rotation. The caller
	 * passes the cosine and sine of the same angle, so the y swing peaks when the z lift is zero,
	 * a quarter period apart.
	 */
	private static void swingLeg(ModelPart leg, float forward, float up, float amplitude, float lift) {
		leg.f_104204_ += forward * amplitude; // swing
		leg.f_104205_ += up * lift;           // lift
	}
}
