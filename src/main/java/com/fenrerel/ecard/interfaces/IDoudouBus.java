package com.fenrerel.ecard.interfaces;

/**
 * A running live-bus view of one line.
 */
public interface IDoudouBus {

	/** true: count only the buses that have not yet passed the boarding stop. */
	void setOnlyShowMyBus(boolean onlyMine);

	/** Ends the updates; nothing is reported afterwards. */
	void stop();

	/** Asks for the buses again now. */
	void refresh();
}
