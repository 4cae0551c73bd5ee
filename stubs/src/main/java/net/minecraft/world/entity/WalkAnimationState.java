// Plain stand-in for Minecraft's WalkAnimationState: limb swing speed and position driven by movement.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speedOld, speed, position;

    public void setSpeed(float s) { speed = s; }

    /** update: eases the speed toward the movement and advances the position */
    public void update(float movement, float lerp) {
        speedOld = speed;
        speed += (movement - speed) * lerp;
        position += speed;
    }

    public float speed() { return speed; }

    public float speed(float partialTick) { return speedOld + (speed - speedOld) * partialTick; }

    public float position() { return position; }

    public float position(float partialTick) { return position - speed * (1.0F - partialTick); }

    public boolean isMoving() { return speed > 1.0E-5F; }
}
