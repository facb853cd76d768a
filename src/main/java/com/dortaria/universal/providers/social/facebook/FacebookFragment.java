package com.dortaria.universal.providers.social.facebook;

import androidx.fragment.app.Fragment;

/**
 * The screen of its provider in the larger program; here only the fragment that the home menu
 * opens.
 */
public class FacebookFragment extends Fragment {
}
