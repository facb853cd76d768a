/*
 * Builds a WebView in code, with no layout file, and points it at the URL passed as
 * FRAGMENT_DATA[0]. OpeningTest opens it from an ad that has no article title.
 */
package com.dortaria.universal.providers.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.dortaria.universal.MainActivity;

/**
 * A full-screen WebView that loads the first entry of its FRAGMENT_DATA argument.
 */
public class WebviewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // With a WebViewClient set, tapped links load inside this WebView instead of going to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // Requires arguments with a non-empty FRAGMENT_DATA array, or this line throws.
        webView.loadUrl(getArguments().getStringArray(MainActivity.FRAGMENT_DATA)[0]);
        return webView;
    }
}
