package com.belravel.nfl.mobile.fanzone.soundboard.list;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;

import com.facebook.android.R;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.nfl.mobile.fanzone.draft.results.data.Rating;
import com.belravel.nfl.mobile.fanzone.soundboard.list.ClipRow.RatingMode;
import com.belravel.nfl.mobile.fanzone.soundboard.list.ClipRow.Type;

import java.util.ArrayList;

/**
 * Soundboard rows: a header per section and a row per clip with play / stop buttons and its
 * rating controls. "Rate" shows the stars and the submit button (RATING), a rated clip shows
 * "Rated".
 */
public class ClipAdapter extends ArrayListAdapter<ClipRow> {

	/** What the rows' buttons ask of the screen. */
	public interface SoundBoardAdapterListener {
		void playButtonPressed(ClipRow row);
		void stopButtonPressed(ClipRow row);
		void submitButtonPressed(ClipRow row);
		/** A row changed what it shows; the list should be drawn again. */
		void listStateChanged();
	}

	private final SoundBoardAdapterListener listener;

	public ClipAdapter(Context context, ArrayList<ClipRow> items, SoundBoardAdapterListener listener) {
		super(context, items);
		this.listener = listener;
	}

	@Override
	public int getViewTypeCount() {
		return Type.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		return itemAtIndex(position).type.ordinal();
	}

	@Override
	protected View getView(View v, final ClipRow row, int index) {

		if (row.type == Type.HEADER) {
			if (v == null) {
				v = inflate.inflate(R.layout.sound_board_header_row, null);
			}
			format.formatTextView(v, R.id.sound_board_header_row_heading, row.section.heading);
			return v;
		}

		if (v == null) {
			v = inflate.inflate(R.layout.sound_board_clip_row, null);
		}
		format.formatTextView(v, R.id.sound_board_clip_row_title, row.clip.title);

		format.setViewVisibility(v, R.id.sound_board_clip_row_play, row.is_playing ? View.GONE : View.VISIBLE);
		format.setViewVisibility(v, R.id.sound_board_clip_row_stop, row.is_playing ? View.VISIBLE : View.GONE);
		format.setViewVisibility(v, R.id.sound_board_clip_row_rate, row.mode == RatingMode.UNRATED ? View.VISIBLE : View.GONE);
		format.setViewVisibility(v, R.id.sound_board_clip_row_stars, row.mode == RatingMode.RATING ? View.VISIBLE : View.GONE);
		format.setViewVisibility(v, R.id.sound_board_clip_row_submit, row.mode == RatingMode.RATING ? View.VISIBLE : View.GONE);
		format.setViewVisibility(v, R.id.sound_board_clip_row_rated, row.mode == RatingMode.RATED ? View.VISIBLE : View.GONE);

		v.findViewById(R.id.sound_board_clip_row_play).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.playButtonPressed(row);
			}
		});
		v.findViewById(R.id.sound_board_clip_row_stop).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.stopButtonPressed(row);
			}
		});
		v.findViewById(R.id.sound_board_clip_row_rate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				row.mode = RatingMode.RATING;
				listener.listStateChanged();
			}
		});
		v.findViewById(R.id.sound_board_clip_row_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.submitButtonPressed(row);
			}
		});

		// The listener is cleared while the bar shows this row's stars, so a recycled bar does
		// not write them into the row it showed before.
		RatingBar stars = (RatingBar) v.findViewById(R.id.sound_board_clip_row_stars);
		stars.setOnRatingBarChangeListener(null);
		stars.setRating(row.userRating.value());
		stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
				row.userRating = Rating.Stars.fromString(String.valueOf(rating));
			}
		});

		return v;
	}
}
