// Stand-in for the vertical video library's player screen VerticalVideoActivity_Impl, which can't be had here:
// a plain screen that shows the "url" extra it was opened with.
package verticalVideo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class VerticalVideoActivity_Impl extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getIntent().getStringExtra("url"));
		setContentView(text);
	}
}
