package com.belravel.nfl.mobile.gamestats.drive.list;

import com.belravel.nfl.mobile.gamestats.drive.data.Drive;
import com.belravel.nfl.mobile.gamestats.drive.data.Quarter;

/**
 * One row of the drive list: a quarter header, a drive, or the single row saying there are none.
 */
public class DriveRow {
	public enum Type {QUARTER, DRIVE, NO_DRIVES}

	public Type type;
	public Quarter quarter;
	public Drive drive;

	public DriveRow(Quarter quarter) {
		this.type = Type.QUARTER;
		this.quarter = quarter;
	}

	public DriveRow(Drive drive) {
		this.type = Type.DRIVE;
		this.drive = drive;
	}

	public DriveRow(Type type) {
		this.type = type;
	}
}
