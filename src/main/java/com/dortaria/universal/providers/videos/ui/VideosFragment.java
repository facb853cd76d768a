package com.dortaria.universal.providers.videos.ui;

import androidx.fragment.app.Fragment;

/**
 * The screen of its provider in the larger program; here only the fragment that the home menu
 * opens.
 */
public class VideosFragment extends Fragment {
}
