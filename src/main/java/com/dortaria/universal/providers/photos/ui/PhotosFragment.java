package com.dortaria.universal.providers.photos.ui;

import androidx.fragment.app.Fragment;

/**
 * The screen of its provider in the larger program; here only the fragment that the home menu
 * opens.
 */
public class PhotosFragment extends Fragment {
}
