package com.belravel.nfl.mobile.fanzone.soundboard.list;

import com.belravel.nfl.mobile.fanzone.draft.results.data.Rating;
import com.belravel.nfl.mobile.fanzone.soundboard.data.Clip;
import com.belravel.nfl.mobile.fanzone.soundboard.data.SoundSection;

/**
 * Stores data for displaying a clip/rating in the list, when it is being played,
 * how it is being rated/etc.
 */
public class ClipRow {

	public Type type;
	public RatingMode mode;

	public SoundSection section;

	public Clip clip;
	public boolean is_playing;
	public Rating.Stars userRating;
	
	/**
	 * Header rows carry only the section; clip, mode and userRating stay null.
	 */
	public ClipRow(SoundSection s) {
		type = Type.HEADER;
		section = s;
	}
	
	public ClipRow(Clip c) {
		
		type = Type.CLIP;
		
		// mode is always null at this point, so clip rows start UNRATED until populate() sets
		// their mode.
		if(mode == null) {
			mode = RatingMode.UNRATED;
		}
		
		clip = c;
		// A new clip row starts at three stars until the user picks a rating.
		userRating = Rating.Stars.STARS_3_0;
	}

	public enum Type { HEADER, CLIP }
	public enum RatingMode { RATED, RATING, UNRATED }
}
