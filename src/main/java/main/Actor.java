package main;

public class Actor {
	// in 1/256 pixel
	int x;
	// 0 standing, 1 walking
	int action, frame;

	/**
	 * Game passes frame + 1 on each walking step, so frame counts the steps taken.
	 */
	void setAction(int action, int frame) {
		this.action = action;
		this.frame = frame;
	}
}
