/*
 * Takes a PostItem from the starting intent and shows its HTML title and content as styled text.
 * OpeningTest builds this screen from the intent the home sent and compares the text with the post
 * stripped of tags.
 */
package com.dortaria.universal.providers.wordpress.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.dortaria.universal.R;
import com.dortaria.universal.providers.wordpress.PostItem;

/**
 * Post screen: shows the title and content of the post given as the "postitem" extra.
 */
public class WordpressDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordpress_detail);

        // Requires a PostItem under "postitem"; if it is absent, item is null and the lines below
        // throw.
        PostItem item = (PostItem) getIntent().getSerializableExtra("postitem");
        TextView txtTitle = findViewById(R.id.txtTitle);
        TextView txtContent = findViewById(R.id.txtContent);
        // Legacy mode turns tags into spans and entities into characters, so the TextView shows no
        // markup.
        txtTitle.setText(Html.fromHtml(item.getTitle(), Html.FROM_HTML_MODE_LEGACY));
        txtContent.setText(Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_LEGACY));
    }
}
