/*
 * Builds a home screen that fills itself from several JSON endpoints and opens posts or other
 * screens when the user taps. onCreateView binds the layout's views and then initView starts a
 * chain of requests. The news ticker response, whether it succeeds or fails, starts the home menu
 * request. The menu response, success or failure, then fires the seven five-title section requests
 * and the visitor count request, while the ad carousel loads on its own. Parsed rows go into
 * shared lists that the label click listeners and the two adapters read later, and one
 * ProgressDialog is shown and dismissed by the callbacks. Tapping a title, ticker slide or titled
 * ad fetches a WordPress post and starts the detail activity, while menu tiles and link-only ads
 * add a fragment over this screen.
 */
package com.dortaria.universal.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.jama.carouselview.CarouselView;
import com.jama.carouselview.CarouselViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dortaria.universal.MainActivity;
import com.dortaria.universal.R;
import com.dortaria.universal.providers.AdsModel;
import com.dortaria.universal.providers.CustomIntent;
import com.dortaria.universal.providers.Provider;
import com.dortaria.universal.providers.WPPostModel;
import com.dortaria.universal.providers.audio.ui.AudioFragment;
import com.dortaria.universal.providers.maps.MapsFragment;
import com.dortaria.universal.providers.overview.ui.OverviewFragment;
import com.dortaria.universal.providers.photos.ui.PhotosFragment;
import com.dortaria.universal.providers.pinterest.PinterestFragment;
import com.dortaria.universal.providers.radio.ui.RadioFragment;
import com.dortaria.universal.providers.rss.ui.RssFragment;
import com.dortaria.universal.providers.social.facebook.FacebookFragment;
import com.dortaria.universal.providers.social.instagram.InstagramFragment;
import com.dortaria.universal.providers.social.twitter.ui.TweetsFragment;
import com.dortaria.universal.providers.tv.TvFragment;
import com.dortaria.universal.providers.videos.ui.VideosFragment;
import com.dortaria.universal.providers.web.WebviewFragment;
import com.dortaria.universal.providers.woocommerce.ui.OrdersFragment;
import com.dortaria.universal.providers.woocommerce.ui.WooCommerceFragment;
import com.dortaria.universal.providers.wordpress.HomeMenuItemModel;
import com.dortaria.universal.providers.wordpress.PostItem;
import com.dortaria.universal.providers.wordpress.api.providers.RestApiProvider;
import com.dortaria.universal.providers.wordpress.ui.WordpressDetailActivity;
import com.dortaria.universal.providers.wordpress.ui.WordpressFragment;
import com.dortaria.universal.providers.wordpress.ui.WordpressPageFragment;
import com.dortaria.universal.util.Log;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Expects an arguments bundle with a string array under MainActivity.FRAGMENT_DATA. initView reads
 * that array, and its first entry goes to the detail activity as the apiurl extra. The views found
 * in onCreateView are kept in fields because the asynchronous response callbacks write into them
 * long after onCreateView has returned.
 */
public class NewHomeFragment extends Fragment {

    /**
     * Set from the fragment arguments in initView. getPostByTitle and getPostById read index 0, so
     * the array needs at least one entry before any post can open.
     */
    private String[]  arguments;
    /**
     * Shows the ads held in list_ads_slider. It is sized, bound and shown only inside the ads
     * success callback, after the response has been parsed.
     */
    CarouselView carouselView;
    /**
     * One dialog shared by the post, ticker, menu, section and visitor requests. Each request
     * shows the dialog if it is hidden. A section's success callback dismisses it without
     * checking, so the first section response to arrive hides it even while other requests are
     * still pending.
     */
    ProgressDialog progressDialog;
    /**
     * Grid of home menu tiles. It is filled by HomeMenuAdapter once the menu JSON has been fully
     * parsed.
     */
    RecyclerView rvHomes;
    /**
     * Stays null until the first successful menu response assigns a new list. The adapter is
     * attached only after the list is built, so getItemCount never sees the field unset.
     */
    ArrayList<HomeMenuItemModel> homeMenuList;
    /**
     * Auto-cycling slider for the news ticker titles. It is configured in the ticker success
     * callback.
     */
    SliderView imageSlider;
    /**
     * Ticker entries parsed from the latest news ticker response. NewsTickerAdapter counts its
     * slides from this list and binds them from it.
     */
    ArrayList<WPPostModel> list_news_ticker;
    /**
     * First of seven section lists, one per section request, each read by five labels. list_bottom
     * feeds txt_one to txt_five, list_bottom02 feeds the txt_02 labels, and so on up to
     * list_bottom07. Nothing here clears these lists, so a second response for a section appends
     * after the first, and the labels keep showing the first five entries.
     */
    ArrayList<WPPostModel> list_bottom;
    ArrayList<WPPostModel> list_bottom02;
    ArrayList<WPPostModel> list_bottom03;
    ArrayList<WPPostModel> list_bottom04;
    ArrayList<WPPostModel> list_bottom05;
    ArrayList<WPPostModel> list_bottom06;
    ArrayList<WPPostModel> list_bottom07;
    /**
     * Ads parsed from the ads response, indexed by carousel position in both binding and click
     * handling.
     */
    ArrayList<AdsModel> list_ads_slider;
    private Runnable runnable;

    /**
     * Five title labels per section. The digit block names the section list the labels read from,
     * and the word gives the index: one to five stand for positions 0 to 4.
     */
    TextView txt_one,txt_two,txt_three,txt_four,txt_five;
    TextView txt_02_one,txt_02_two,txt_02_three,txt_02_four,txt_02_five;
    TextView txt_03_one,txt_03_two,txt_03_three,txt_03_four,txt_03_five;
    TextView txt_04_one,txt_04_two,txt_04_three,txt_04_four,txt_04_five;
    TextView txt_05_one,txt_05_two,txt_05_three,txt_05_four,txt_05_five;
    TextView txt_06_one,txt_06_two,txt_06_three,txt_06_four,txt_06_five;
    TextView txt_07_one,txt_07_two,txt_07_three,txt_07_four,txt_07_five;
    /**
     * Today's Gregorian and Hijri dates, plus the current and total visitor counts from the
     * visitor request.
     */
    TextView txt_datetimeenglish,txt_datetimeishlamic,txt_current_visitors,txt_total_visitors;

    /**
     * Twelve Arabic month names with January at index 0. The Gregorian date line therefore indexes
     * this array with the month number minus one.
     */
    String []monthArray = {"يناير","فبراير","مارس","أبريل","مايو","يونيو","يوليو","أغسطس","سبتمبر", "أكتوبر", "نوفمبر", "ديسمبر"};
    int scrollCount = 0;
    /**
     * Tied to the looper of the thread that creates the fragment. onPause removes runnable from
     * it.
     */
    private Handler handler = new Handler();

    public NewHomeFragment() {
        // Required empty public constructor
    }



    /**
     * Inflates frag_newhome without attaching it to container, because the fragment manager does
     * the attaching. It then looks up every view that the callbacks and listeners use and calls
     * initView. The lookups must come first: initView puts listeners straight onto these fields,
     * and the requests it starts write into them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frag_newhome, container, false);
        rvHomes = view.findViewById(R.id.rvHomes);
        txt_one = view.findViewById(R.id.txt_one);
        txt_two = view.findViewById(R.id.txt_two);
        txt_three = view.findViewById(R.id.txt_three);
        txt_four = view.findViewById(R.id.txt_four);
        txt_five = view.findViewById(R.id.txt_five);

        txt_02_one = view.findViewById(R.id.txt_02_one);
        txt_02_two = view.findViewById(R.id.txt_02_two);
        txt_02_three = view.findViewById(R.id.txt_02_three);
        txt_02_four = view.findViewById(R.id.txt_02_four);
        txt_02_five = view.findViewById(R.id.txt_02_five);

        txt_03_one = view.findViewById(R.id.txt_03_one);
        txt_03_two = view.findViewById(R.id.txt_03_two);
        txt_03_three = view.findViewById(R.id.txt_03_three);
        txt_03_four = view.findViewById(R.id.txt_03_four);
        txt_03_five = view.findViewById(R.id.txt_03_five);

        txt_04_one = view.findViewById(R.id.txt_04_one);
        txt_04_two = view.findViewById(R.id.txt_04_two);
        txt_04_three = view.findViewById(R.id.txt_04_three);
        txt_04_four = view.findViewById(R.id.txt_04_four);
        txt_04_five = view.findViewById(R.id.txt_04_five);

        txt_05_one = view.findViewById(R.id.txt_05_one);
        txt_05_two = view.findViewById(R.id.txt_05_two);
        txt_05_three = view.findViewById(R.id.txt_05_three);
        txt_05_four = view.findViewById(R.id.txt_05_four);
        txt_05_five = view.findViewById(R.id.txt_05_five);

        txt_06_one = view.findViewById(R.id.txt_06_one);
        txt_06_two = view.findViewById(R.id.txt_06_two);
        txt_06_three = view.findViewById(R.id.txt_06_three);
        txt_06_four = view.findViewById(R.id.txt_06_four);
        txt_06_five = view.findViewById(R.id.txt_06_five);

        txt_07_one = view.findViewById(R.id.txt_07_one);
        txt_07_two = view.findViewById(R.id.txt_07_two);
        txt_07_three = view.findViewById(R.id.txt_07_three);
        txt_07_four = view.findViewById(R.id.txt_07_four);
        txt_07_five = view.findViewById(R.id.txt_07_five);

        txt_datetimeenglish = view.findViewById(R.id.txt_datetimeenglish);
        txt_datetimeishlamic = view.findViewById(R.id.txt_datetimeishlamic);
        txt_current_visitors = view.findViewById(R.id.txt_current_visitors);
        txt_total_visitors = view.findViewById(R.id.txt_total_visitors);

        // Both sliders are only found here. Their size, adapter and cycling are set later, in the
        // response callbacks.
        imageSlider = view.findViewById(R.id.imageSlider);
        carouselView = view.findViewById(R.id.carouselView);

        initView();

        return view;
    }

    /**
     * Prepares the dialog, arguments, grid and lists, then fires the ticker and ads requests,
     * writes both dates and attaches the thirty-five label listeners. The lists must exist before
     * the requests start, because the callbacks append to them. Those callbacks come after this
     * method has set everything up.
     */
    void initView()
    {
        // The dialog must exist before callApiForNewsTicker runs, since every request method shows
        // or dismisses it. setCancelable(false) keeps it up until a callback dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("انتظر من فضلك");
        // If the key is missing, arguments stays null. Opening a post then fails inside the
        // callback's try block, and the detail activity is not started.
        arguments = getArguments().getStringArray(MainActivity.FRAGMENT_DATA);
        // Three menu tiles per row.
        rvHomes.setLayoutManager(new GridLayoutManager(getActivity(),3));

        // Created before any request so callbacks and click handlers can append to them or read
        // them without a null check. Until a response arrives they are empty.
        list_news_ticker = new ArrayList<>();
        list_bottom = new ArrayList<>();
        list_bottom02 = new ArrayList<>();
        list_bottom03 = new ArrayList<>();
        list_bottom04 = new ArrayList<>();
        list_bottom05 = new ArrayList<>();
        list_bottom06 = new ArrayList<>();
        list_bottom07 = new ArrayList<>();
        list_ads_slider = new ArrayList<>();

        // First request of the chain: ticker, then home menu, then the sections and visitor stats.
        // The dialog shown by this request stays up until a later callback dismisses it.
        callApiForNewsTicker();

        //set carousel
        CallApiForAdsSlider();

        // The locale only picks the language of the month name. The day and year are numbers
        // joined into the string below, so they print as plain ASCII digits.
        Locale locale = new Locale("ar");
// Umm al-Qura calendar for the Hijri date
        Calendar calendar = new UmmalquraCalendar(locale);

// Set date as today
        calendar.setTime(new Date());

// Get today's date parts
        long year = calendar.get(Calendar.YEAR);
        // Calendar.LONG asks for the full month name rather than an abbreviation, here in Arabic.
        String month = calendar.getDisplayName(Calendar.MONTH,
                Calendar.LONG, locale);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

// Build today's Hijri date
        String formattedDateWithEnglishDigits = day + " " + month + " " + year;
        // The text reads day, month name, year. For example, day 5 and year Y give "5 <month name>
        // Y".
        txt_datetimeishlamic.setText(formattedDateWithEnglishDigits);

        //english datetime
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy MM dd", Locale.getDefault());
        Date now = new Date();
        String strDate = sdfDate.format(now);

        // Reorders the formatted parts into day, Arabic month name, year. For a formatted string
        // "Y 03 07", split gives "Y", "03" and "07". The day is the raw "07", leading zero kept.
        // parseInt("03") is 3, and minus one gives index 2, the third name in monthArray.
        txt_datetimeenglish.setText(strDate.split(" ")[2]+" "+monthArray[Integer.parseInt(strDate.split(" ")[1])-1]+" "+strDate.split(" ")[0]);

        // Each label opens the post at its own position in its section list. A tap does nothing
        // until that section's response has brought an entry at that index.
        txt_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap passes the entry's WordPress post id to getPostById, which shows the
                // dialog and opens the detail activity once the post arrives.
                if(list_bottom.size()>0) getPostById(list_bottom.get(0).getWpPostId());
            }
        });
        txt_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom.size()>1) getPostById(list_bottom.get(1).getWpPostId());
            }
        });
        txt_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom.size()>2) getPostById(list_bottom.get(2).getWpPostId());
            }
        });
        txt_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom.size()>3) getPostById(list_bottom.get(3).getWpPostId());
            }
        });
        txt_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom.size()>4) getPostById(list_bottom.get(4).getWpPostId());
            }
        });

        // The second section's labels read list_bottom02, which callApiForLatestPost02 fills from
        // the researchbooks endpoint.
        txt_02_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom02.size()>0) getPostById(list_bottom02.get(0).getWpPostId());
            }
        });
        txt_02_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom02.size()>1) getPostById(list_bottom02.get(1).getWpPostId());
            }
        });
        txt_02_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom02.size()>2) getPostById(list_bottom02.get(2).getWpPostId());
            }
        });
        txt_02_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom02.size()>3) getPostById(list_bottom02.get(3).getWpPostId());
            }
        });
        txt_02_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom02.size()>4) getPostById(list_bottom02.get(4).getWpPostId());
            }
        });

        // The third section's labels read list_bottom03, filled by callApiForLatestPost03 from the
        // latestbooks endpoint.
        txt_03_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom03.size()>0) getPostById(list_bottom03.get(0).getWpPostId());
            }
        });
        txt_03_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom03.size()>1) getPostById(list_bottom03.get(1).getWpPostId());
            }
        });
        txt_03_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom03.size()>2) getPostById(list_bottom03.get(2).getWpPostId());
            }
        });
        txt_03_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom03.size()>3) getPostById(list_bottom03.get(3).getWpPostId());
            }
        });
        txt_03_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom03.size()>4) getPostById(list_bottom03.get(4).getWpPostId());
            }
        });

        // The fourth section's labels read list_bottom04, filled by callApiForLatestPost04 from
        // the writtenbooks endpoint.
        txt_04_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom04.size()>0) getPostById(list_bottom04.get(0).getWpPostId());
            }
        });
        txt_04_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom04.size()>1) getPostById(list_bottom04.get(1).getWpPostId());
            }
        });
        txt_04_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom04.size()>2) getPostById(list_bottom04.get(2).getWpPostId());
            }
        });
        txt_04_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom04.size()>3) getPostById(list_bottom04.get(3).getWpPostId());
            }
        });
        txt_04_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom04.size()>4) getPostById(list_bottom04.get(4).getWpPostId());
            }
        });

        // The fifth section's labels read list_bottom05, filled by callApiForLatestPost05 from the
        // articles endpoint.
        txt_05_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom05.size()>0) getPostById(list_bottom05.get(0).getWpPostId());
            }
        });
        txt_05_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom05.size()>1) getPostById(list_bottom05.get(1).getWpPostId());
            }
        });
        txt_05_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom05.size()>2) getPostById(list_bottom05.get(2).getWpPostId());
            }
        });
        txt_05_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom05.size()>3) getPostById(list_bottom05.get(3).getWpPostId());
            }
        });
        txt_05_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom05.size()>4) getPostById(list_bottom05.get(4).getWpPostId());
            }
        });

        // The sixth section's labels read list_bottom06, filled by callApiForLatestPost06 from the
        // magbooks endpoint.
        txt_06_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom06.size()>0) getPostById(list_bottom06.get(0).getWpPostId());
            }
        });
        txt_06_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom06.size()>1) getPostById(list_bottom06.get(1).getWpPostId());
            }
        });
        txt_06_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom06.size()>2) getPostById(list_bottom06.get(2).getWpPostId());
            }
        });
        txt_06_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom06.size()>3) getPostById(list_bottom06.get(3).getWpPostId());
            }
        });
        txt_06_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom06.size()>4) getPostById(list_bottom06.get(4).getWpPostId());
            }
        });

        // The seventh section's labels read list_bottom07, filled by callApiForLatestPost07 from
        // the latestfatwas endpoint.
        txt_07_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom07.size()>0) getPostById(list_bottom07.get(0).getWpPostId());
            }
        });
        txt_07_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom07.size()>1) getPostById(list_bottom07.get(1).getWpPostId());
            }
        });
        txt_07_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom07.size()>2) getPostById(list_bottom07.get(2).getWpPostId());
            }
        });
        txt_07_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom07.size()>3) getPostById(list_bottom07.get(3).getWpPostId());
            }
        });
        txt_07_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list_bottom07.size()>4) getPostById(list_bottom07.get(4).getWpPostId());
            }
        });



    }

    /**
     * Loads the ads, then sizes, binds and shows the carousel inside the success callback. It
     * neither shows nor dismisses the dialog. Since onFailure does nothing, a failed request
     * leaves show uncalled and the carousel is never displayed.
     */
    private void CallApiForAdsSlider() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("https://content-api.example/api/ads", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try
                {
                    // The body must be a JSON array. Anything else throws here, and the outer
                    // catch skips the whole carousel setup.
                    JSONArray jsonArray = new JSONArray(new String(responseBody));
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        try {
                            // A bad element is skipped by the inner catch, so one malformed ad
                            // does not drop the others. optInt gives 0 and optString gives an
                            // empty string for a missing key.
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            AdsModel model = new AdsModel();
                            model.setId(jsonObject.optInt("id"));
                            model.setAdcat(jsonObject.optString("adcat"));
                            model.setAdlink(jsonObject.optString("adlink"));
                            model.setAdpic(jsonObject.optString("adpic"));
                            model.setAdshow(jsonObject.optString("adshow"));
                            model.setArticleTitle(jsonObject.optString("article_title"));
                            model.setAdpicLink(jsonObject.optString("adpic_link"));
                            list_ads_slider.add(model);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();

                        }
                    }

                    // The size is taken after the loop, so it counts only the ads that parsed. The
                    // listener then binds pages by position into the same list.
                    carouselView.setSize(list_ads_slider.size());
                    carouselView.setCarouselViewListener(new CarouselViewListener() {
                        @Override
                        public void onBindView(View view, final int position) {
                            ImageView imageView = view.findViewById(R.id.img_ads);
                            AdsModel adsModel = list_ads_slider.get(position);
                            // Picasso loads the adpic_link URL into the page's image in the
                            // background.
                            Picasso.get().load(adsModel.getAdpicLink()).into(imageView);

                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // An ad that names an article title opens that post through a
                                    // title search. Otherwise its adlink opens in a web view
                                    // fragment.
                                    if(list_ads_slider.get(position).getArticleTitle()!=null && !list_ads_slider.get(position).getArticleTitle().isEmpty())
                                    {
                                        getPostByTitle(list_ads_slider.get(position).getArticleTitle());
                                    }
                                    else {
                                        Fragment newFragment = new WebviewFragment();
                                        Bundle args = new Bundle();
                                        // The link goes in as the only entry of the FRAGMENT_DATA
                                        // array. This is the same bundle shape that
                                        // openNewFragment builds for menu items.
                                        args.putStringArray(MainActivity.FRAGMENT_DATA, new String[]{list_ads_slider.get(position).getAdlink()}); //link here adlink
                                        args.putString(MainActivity.FRAGMENT_PROVIDER,"webview");
                                        // HOME is set to true here and in openNewFragment, for
                                        // fragments started from this screen.
                                        args.putBoolean("HOME",true);
                                        newFragment.setArguments(args);
                                        String tag = "WebviewFragment";
                                        // Added over this fragment with a back stack entry, so
                                        // pressing back returns to the home screen.
                                        loadFragmentFull(newFragment, tag);
                                    }
                                }
                            });
                        }
                    });
                    // After you finish the setup, show the CarouselView
                    carouselView.show();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }
    /**
     * Searches posts by the given title and opens the first match in the detail activity. The
     * dialog is shown before the request and dismissed by whichever callback runs.
     */
    private void getPostByTitle(String title) {
        AsyncHttpClient client = new AsyncHttpClient();
        progressDialog.show();
        // The title goes into the query as an encoded parameter. _embed asks the WordPress REST
        // API to include linked resources in the same response.
        RequestParams params = new RequestParams("filter[name]", title);
        client.get("https://wp-site.example/wp-json/wp/v2/posts?_embed", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try
                {
                    progressDialog.dismiss();
                    JSONArray jsonArray = new JSONArray(new String(responseBody));
                    // Only the first result is used. An empty array makes this call throw after
                    // the dialog is already dismissed, so the catch just logs and nothing opens.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    // RestApiProvider turns the REST post JSON into the PostItem handed to the
                    // detail activity.
                    PostItem item = RestApiProvider.itemFromJsonObject(jsonObject);
                    Intent intent = new Intent(getActivity(), WordpressDetailActivity.class);
                    intent.putExtra("postitem",item);
                    // The detail activity receives the first fragment argument as its API URL.
                    intent.putExtra("apiurl",arguments[0]);
                    startActivity(intent);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    if(progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }

            }
        });
    }
    /**
     * Fetches one post by its WordPress id and opens it in the detail activity. Callers pass ids
     * parsed with optInt, so an entry without wp_post_id sends 0, and the request path ends in
     * posts/0.
     */
    private void getPostById(int id) {
        AsyncHttpClient client = new AsyncHttpClient();
        progressDialog.show();
        // The id goes into the path, and the query asks for _embed as the title search does.
        client.get("https://wp-site.example/wp-json/wp/v2/posts/"+id+"?&_embed", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try
                {
                    progressDialog.dismiss();
                    // A single post comes back as a JSON object, not an array as in the title
                    // search, so no index is taken.
                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    PostItem item = RestApiProvider.itemFromJsonObject(jsonObject);
                    Intent intent = new Intent(getActivity(), WordpressDetailActivity.class);
                    intent.putExtra("postitem",item);
                    intent.putExtra("apiurl",arguments[0]);
                    startActivity(intent);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    if(progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }

            }
        });
    }

    /**
     * Starts the load chain by showing the dialog. Both callbacks call callApiForHomeMenu, so the
     * menu loads whether or not the ticker arrives. On success the dialog is left showing for
     * later requests to dismiss.
     */
    void callApiForNewsTicker()
    {
        AsyncHttpClient client = new AsyncHttpClient();
        progressDialog.show();
        client.get("https://content-api.example/api/latestnewsticker", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Called before parsing, so the menu request starts even if this body turns out to
                // be malformed.
                callApiForHomeMenu();

                try
                {
                    // A body that is not a JSON array throws here. The catch dismisses the dialog,
                    // but the menu request has already begun, and the later section requests show
                    // the dialog again.
                    JSONArray jsonArray = new JSONArray(new String(responseBody));
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            WPPostModel model = new WPPostModel();
                            // Each entry keeps its WordPress id for the slide's click. The title
                            // comes from articletitle.
                            model.setId(jsonObject.optInt("id"));
                            model.setTitle(jsonObject.optString("articletitle"));
                            model.setWpPostId(jsonObject.optInt("wp_post_id"));
                            list_news_ticker.add(model);

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    // Each slide stays ten seconds. The adapter is set after auto cycle starts and
                    // reads list_news_ticker when binding.
                    imageSlider.setScrollTimeInSec(10);
                    imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                    imageSlider.startAutoCycle();
                    imageSlider.setSliderAdapter(new NewsTickerAdapter());

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    if(progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                }

            }

            // Dismisses the dialog before the menu request starts. callApiForHomeMenu then finds
            // it hidden and shows it again.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                callApiForHomeMenu();

            }
        });
    }

    /**
     * Removes any pending post of runnable from handler before the fragment pauses.
     */
    @Override
    public void onPause() {
        handler.removeCallbacks(runnable);
        super.onPause();
    }

    /**
     * Loads the tile list for the grid from a separate host. The body is an array of objects, each
     * with title, image, provider and an arguments array.
     */
    private void callApiForHomeMenu() {
        AsyncHttpClient client = new AsyncHttpClient();
        // The ticker request may have left the dialog up. In that case it is not shown a second
        // time.
        if(!progressDialog.isShowing())
        {
            progressDialog.show();
        }
        client.get("https://menu-config.example/apps/home/homescreen.json", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // Fired before parsing, so the eight requests run side by side even if the menu
                // JSON is bad. A section's own onFailure also fires the next section, so after a
                // failure the next section runs a second time and appends to its list again.
                callApiForLatestPost();
                callApiForLatestPost02();
                callApiForLatestPost03();
                callApiForLatestPost04();
                callApiForLatestPost05();
                callApiForLatestPost06();
                callApiForLatestPost07();
                callApiForVisitorStats();

                try
                {
                    // A fresh list on each success, so a repeated menu response replaces the tiles
                    // instead of adding to them.
                    homeMenuList = new ArrayList<>();
                    // getString and getJSONArray throw on a missing key. One incomplete item
                    // therefore sends control to the catch, and no adapter is set from this
                    // response.
                    JSONArray jsonArray = new JSONArray(new String(responseBody));
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        // Declare the JSON object
                        JSONObject obj = jsonArray.getJSONObject(i);
// Create a variable to store result
                        HomeMenuItemModel model = new HomeMenuItemModel();
                        model.setTitle(obj.getString("title"));
                        model.setImage(obj.getString("image"));
                        model.setProvider(obj.getString("provider"));

                        // Collect the menu item's arguments as strings
                        JSONArray argumentsArray = obj.getJSONArray("arguments");
                        ArrayList<String> items = new ArrayList<>();
                        for (int j = 0; j < argumentsArray.length(); j++){
                            // toString is applied to each element, so numbers or booleans in
                            // arguments turn into text. For example, 5 becomes "5".
                            items.add(argumentsArray.get(j).toString());
                        }
                        model.setArgumentsList(items);
                        homeMenuList.add(model);

                    }

                    // Attached only after homeMenuList is complete, because the adapter reads that
                    // field directly on every bind and count.
                    HomeMenuAdapter adapter = new HomeMenuAdapter();
                    rvHomes.setAdapter(adapter);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Dismissed before the follow-up requests. The first of them finds it hidden and
                // shows it again.
                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                // On failure the seven sections and the visitor stats are requested as on success.
                // A section's onFailure also calls the next one.
                callApiForLatestPost();
                callApiForLatestPost02();
                callApiForLatestPost03();
                callApiForLatestPost04();
                callApiForLatestPost05();
                callApiForLatestPost06();
                callApiForLatestPost07();
                callApiForVisitorStats();
            }
        });
    }

    /**
     * First section: loads the resalahs entries into list_bottom and shows their titles, taken
     * from restitle, in txt_one to txt_five. Only onFailure passes control on to the next section.
     * A successful response ends here.
     */
    void callApiForLatestPost()
    {
        AsyncHttpClient client = new AsyncHttpClient();
        if(!progressDialog.isShowing())
        {
            progressDialog.show();
        }
        client.get("https://content-api.example/api/resalahs", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try
                {
                    // Dismissed as soon as this response arrives, even if other requests are still
                    // pending.
                    progressDialog.dismiss();
                    JSONArray jsonArray = new JSONArray(new String(responseBody));
                    // The labels are set inside the loop, after each append. While the list holds
                    // fewer than five entries, a get past its end throws into the inner catch
                    // after the earlier labels are set. For example, on the second pass indices 0
                    // and 1 are written and get(2) throws. From the fifth pass on, all five labels
                    // are written on every pass. A response with fewer than five entries leaves
                    // the remaining labels as they were.
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            WPPostModel model = new WPPostModel();
                            model.setId(jsonObject.optInt("id"));
                            model.setTitle(jsonObject.optString("restitle"));
                            // optInt gives 0 when wp_post_id is missing, and a tap then makes
                            // getPostById ask for post 0.
                            model.setWpPostId(jsonObject.optInt("wp_post_id"));
                            list_bottom.add(model);

                            txt_one.setText(list_bottom.get(0).getTitle());
                            txt_two.setText(list_bottom.get(1).getTitle());
                            txt_three.setText(list_bottom.get(2).getTitle());
                            txt_four.setText(list_bottom.get(3).getTitle());
                            txt_five.setText(list_bottom.get(4).getTitle());

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    if(progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The error goes to the log with the tag logcat before the chain moves on.
                Log.e("logcat","Error:--"+error);
                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                callApiForLatestPost02();

            }
        });
    }
    /**
     * Second section: loads the researchbooks entries into list_bottom02, with titles from
     * bookname, and shows them in the txt_02 labels. It fills and guards the labels the same way
     * as the first section, and on failure it starts the third.
     */
    void callApiForLatestPost02()
    {
        AsyncHttpClient client = new AsyncHttpClient();
        if(!progressDialog.isShowing())
        {
            progressDialog.show();
        }
        client.get("https://content-api.example/api/researchbooks", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try
                {
                    progressDialog.dismiss();
                    JSONArray jsonArray = new JSONArray(new String(responseBody));
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            WPPostModel model = new WPPostModel();
                            model.setId(jsonObject.optInt("id"));
                            model.setTitle(jsonObject.optString("bookname"));
                            model.setWpPostId(jsonObject.optInt("wp_post_id"));
                            list_bottom02.add(model);

                            txt_02_one.setText(list_bottom02.get(0).getTitle());
                            txt_02_two.setText(list_bottom02.get(1).getTitle());
                            txt_02_three.setText(list_bottom02.get(2).getTitle());
                            txt_02_four.setText(list_bottom02.get(3).getTitle());
                            txt_02_five.setText(list_bottom02.get(4).getTitle());

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    if(progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("logcat","Error:--"+error);
                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                callApiForLatestPost03();

            }
        });
    }
    /**
     * Third section: loads the latestbooks entries into list_bottom03, with titles from bookname,
     * for the txt_03 labels. On failure it starts the fourth.
     */
    void callApiForLatestPost03()
    {
        AsyncHttpClient client = new AsyncHttpClient();
        if(!progressDialog.isShowing())
        {
            progressDialog.show();
        }
        client.get("https://content-api.example/api/latestbooks", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try
                {
                    progressDialog.dismiss();
                    JSONArray jsonArray = new JSONArray(new String(responseBody));
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            WPPostModel model = new WPPostModel();
                            model.setId(jsonObject.optInt("id"));
                            model.setTitle(jsonObject.optString("bookname"));
                            model.setWpPostId(jsonObject.optInt("wp_post_id"));
                            list_bottom03.add(model);

                            txt_03_one.setText(list_bottom03.get(0).getTitle());
                            txt_03_two.setText(list_bottom03.get(1).getTitle());
                            txt_03_three.setText(list_bottom03.get(2).getTitle());
                            txt_03_four.setText(list_bottom03.get(3).getTitle());
                            txt_03_five.setText(list_bottom03.get(4).getTitle());

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    if(progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("logcat","Error:--"+error);
                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                callApiForLatestPost04();

            }
        });
    }
    /**
     * Fourth section: loads the writtenbooks entries into list_bottom04, with titles from
     * bookname, for the txt_04 labels. On failure it starts the fifth.
     */
    void callApiForLatestPost04()
    {
        AsyncHttpClient client = new AsyncHttpClient();
        if(!progressDialog.isShowing())
        {
            progressDialog.show();
        }
        client.get("https://content-api.example/api/writtenbooks", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try
                {
                    progressDialog.dismiss();
                    JSONArray jsonArray = new JSONArray(new String(responseBody));
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            WPPostModel model = new WPPostModel();
                            model.setId(jsonObject.optInt("id"));
                            model.setTitle(jsonObject.optString("bookname"));
                            model.setWpPostId(jsonObject.optInt("wp_post_id"));
                            list_bottom04.add(model);

                            txt_04_one.setText(list_bottom04.get(0).getTitle());
                            txt_04_two.setText(list_bottom04.get(1).getTitle());
                            txt_04_three.setText(list_bottom04.get(2).getTitle());
                            txt_04_four.setText(list_bottom04.get(3).getTitle());
                            txt_04_five.setText(list_bottom04.get(4).getTitle());

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    if(progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("logcat","Error:--"+error);

                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                callApiForLatestPost05();

            }
        });
    }

    /**
     * Fifth section: loads the articles entries into list_bottom05, with titles from articletitle,
     * for the txt_05 labels. On failure it starts the sixth.
     */
    void callApiForLatestPost05()
    {
        AsyncHttpClient client = new AsyncHttpClient();
        if(!progressDialog.isShowing())
        {
            progressDialog.show();
        }
        client.get("https://content-api.example/api/articles", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try
                {
                    progressDialog.dismiss();
                    JSONArray jsonArray = new JSONArray(new String(responseBody));
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            WPPostModel model = new WPPostModel();
                            model.setId(jsonObject.optInt("id"));
                            model.setTitle(jsonObject.optString("articletitle"));
                            model.setWpPostId(jsonObject.optInt("wp_post_id"));
                            list_bottom05.add(model);

                            txt_05_one.setText(list_bottom05.get(0).getTitle());
                            txt_05_two.setText(list_bottom05.get(1).getTitle());
                            txt_05_three.setText(list_bottom05.get(2).getTitle());
                            txt_05_four.setText(list_bottom05.get(3).getTitle());
                            txt_05_five.setText(list_bottom05.get(4).getTitle());

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    if(progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("logcat","Error:--"+error);

                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                callApiForLatestPost06();

            }
        });
    }
    /**
     * Sixth section: loads the magbooks entries into list_bottom06, with titles from bookname, for
     * the txt_06 labels. On failure it starts the seventh.
     */
    void callApiForLatestPost06()
    {
        AsyncHttpClient client = new AsyncHttpClient();
        if(!progressDialog.isShowing())
        {
            progressDialog.show();
        }
        client.get("https://content-api.example/api/magbooks", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try
                {
                    progressDialog.dismiss();
                    JSONArray jsonArray = new JSONArray(new String(responseBody));
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            WPPostModel model = new WPPostModel();
                            model.setId(jsonObject.optInt("id"));
                            model.setTitle(jsonObject.optString("bookname"));
                            model.setWpPostId(jsonObject.optInt("wp_post_id"));
                            list_bottom06.add(model);

                            txt_06_one.setText(list_bottom06.get(0).getTitle());
                            txt_06_two.setText(list_bottom06.get(1).getTitle());
                            txt_06_three.setText(list_bottom06.get(2).getTitle());
                            txt_06_four.setText(list_bottom06.get(3).getTitle());
                            txt_06_five.setText(list_bottom06.get(4).getTitle());

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    if(progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("logcat","Error:--"+error);

                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                callApiForLatestPost07();

            }
        });
    }
    /**
     * Seventh and last section: loads the latestfatwas entries into list_bottom07, with titles
     * from fatwatitle, for the txt_07 labels. Its onFailure only logs and dismisses and starts
     * nothing further.
     */
    void callApiForLatestPost07()
    {
        AsyncHttpClient client = new AsyncHttpClient();
        if(!progressDialog.isShowing())
        {
            progressDialog.show();
        }
        client.get("https://content-api.example/api/latestfatwas", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try
                {
                    progressDialog.dismiss();
                    JSONArray jsonArray = new JSONArray(new String(responseBody));
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            WPPostModel model = new WPPostModel();
                            model.setId(jsonObject.optInt("id"));
                            model.setTitle(jsonObject.optString("fatwatitle"));
                            model.setWpPostId(jsonObject.optInt("wp_post_id"));
                            list_bottom07.add(model);

                            txt_07_one.setText(list_bottom07.get(0).getTitle());
                            txt_07_two.setText(list_bottom07.get(1).getTitle());
                            txt_07_three.setText(list_bottom07.get(2).getTitle());
                            txt_07_four.setText(list_bottom07.get(3).getTitle());
                            txt_07_five.setText(list_bottom07.get(4).getTitle());

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    if(progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                    // Runs only when the outer parse fails. The menu callback has already fired a
                    // visitor request, so this starts a second one.
                    callApiForVisitorStats();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Logged with the same tag as the other sections. No further request follows from
                // here.
                Log.e("logcat","Error:--"+error);
                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }

            }
        });
    }
    /**
     * Visitor counts. Reached from the home menu response, whether it succeeds or fails, and from
     * the seventh section when its response cannot be parsed.
     */
    void callApiForVisitorStats()
    {
        // Shows the dialog if no earlier request left it up. Both callbacks dismiss it again.
        AsyncHttpClient client = new AsyncHttpClient();
        if(!progressDialog.isShowing())
        {
            progressDialog.show();
        }
        client.get("https://content-api.example/api/visitor_stats", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try
                {
                    progressDialog.dismiss();
                    // Expects an array whose first object holds current_visitors and total_visits.
                    // An empty array throws into the inner catch and leaves both labels unchanged.
                    // A missing total_visits leaves only the current count written.
                    JSONArray jsonArray = new JSONArray(new String(responseBody));
                    {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            txt_current_visitors.setText(jsonObject.getString("current_visitors"));
                            txt_total_visitors.setText(jsonObject.getString("total_visits"));

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    if(progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("logcat","Error:--"+error);
                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }

            }
        });
    }
    /**
     * Grid adapter over homeMenuList. Each tile shows an image and a title and opens the item's
     * screen through openNewFragment. It reads the field on every bind and count, so it must be
     * attached only after the list exists.
     */
    public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.ItemViewHolder > {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent so layout params apply, but not attached, because
            // RecyclerView attaches item views itself.
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_home_menu_item, parent, false);
            return new ItemViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, int position) {
            final HomeMenuItemModel model = homeMenuList.get(position);

            // A null or empty image URL uses the noimage drawable directly. Otherwise noimage
            // serves as the placeholder while Picasso loads the image.
            if(model.getImage()!=null && !model.getImage().isEmpty())
            {
                Picasso.get().load(model.getImage()).placeholder(R.drawable.noimage).into(holder.imgItem);
            }
            else {
                holder.imgItem.setImageResource(R.drawable.noimage);
            }

            holder.txtItemName.setText(model.getTitle());

            // The listener is reset on every bind because holders are reused. The final model
            // captured here is the item at this position.
            holder.linearRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNewFragment(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The size of the list at the moment RecyclerView asks.
            return homeMenuList.size();
        }

        /**
         * Holds the tile's image, its title and the row layout that takes the click.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder{

            ImageView imgItem;
            TextView txtItemName;
            LinearLayout linearRow;

            public ItemViewHolder(View itemView) {
                super(itemView);

                imgItem = itemView.findViewById(R.id.imgItem);
                txtItemName = itemView.findViewById(R.id.txtItemName);
                linearRow = itemView.findViewById(R.id.linearRow);
            }
        }
    }


    /**
     * Slider adapter over list_news_ticker. It binds only the title text and a click that
     * opens the post by its WordPress id.
     */
    public class NewsTickerAdapter extends SliderViewAdapter<NewsTickerAdapter.SliderAdapterVH> {

        @Override
        public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
            // row_slider is inflated without a parent, so its root layout params are not taken
            // from the slider.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_slider,null );
            return new SliderAdapterVH(inflate);
        }

        @Override
        public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
            // The slider binds straight from list_news_ticker, showing only the title that the
            // ticker response supplied.
            final WPPostModel postItem = list_news_ticker.get(position);
            viewHolder.txt_name.setText(postItem.getTitle());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        getPostById(postItem.getWpPostId());
                    }

                }
            });

        }

        @Override
        public int getCount() {
            // The adapter is created only after the ticker list has been parsed, so the count
            // reflects the full list when the slider first asks.
            return list_news_ticker.size();
        }

        /**
         * Holds the slide's title and icon views, looked up once per inflated slide.
         */
        class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

            TextView txt_name;
            ImageView img_icon;

            public SliderAdapterVH(View itemView) {
                super(itemView);
                txt_name = itemView.findViewById(R.id.txt_name);
                img_icon = itemView.findViewById(R.id.img_icon);
            }
        }
    }
    /**
     * Maps a menu item's provider string to a fragment and a tag, puts the item's arguments and
     * provider into the bundle, and adds the fragment over this screen. The checks run in order
     * and the first match wins. getProvider() must not be null, since equals is called on it.
     */
    private void openNewFragment(HomeMenuItemModel item)
    {
        Fragment newFragment;
        String tag;
        if(item.getProvider().equals(Provider.WORDPRESS))
        {
            newFragment = new WordpressFragment();
            tag = "WordpressFragment";
        }
        else if(item.getProvider().equals(Provider.FACEBOOK))
        {
            newFragment = new FacebookFragment();
            tag = "FacebookFragment";
        }
        else if(item.getProvider().equals(Provider.RSS))
        {
            newFragment = new RssFragment();
            tag = "RssFragment";
        }
        else if(item.getProvider().equals(Provider.YOUTUBE)||
                item.getProvider().equals(Provider.WORDPRESS_VIDEO) ||
                item.getProvider().equals(Provider.VIMEO))
        {
            // YouTube, WordPress video and Vimeo items share VideosFragment. The provider string
            // also goes into the bundle.
            newFragment = new VideosFragment();
            tag = "VideosFragment";
        }
        else if(item.getProvider().equals(Provider.INSTAGRAM))
        {
            newFragment = new InstagramFragment();
            tag = "InstagramFragment";
        }
        else if(item.getProvider().equals(Provider.WEBVIEW))
        {
            newFragment = new WebviewFragment();
            tag = "WebviewFragment";
        }
        else if(item.getProvider().equals(Provider.FLICKR) ||
                item.getProvider().equals(Provider.TUMBLR)||
                item.getProvider().equals(Provider.WORDPRESS_IMAGES)
        )
        {
            // Flickr, Tumblr and WordPress image items share PhotosFragment.
            newFragment = new PhotosFragment();
            tag = "PhotosFragment";
        }
        else if(item.getProvider().equals(Provider.TV)) {
            newFragment = new TvFragment();
            tag = "TvFragment";
        }
        else if(item.getProvider().equals(Provider.SOUNDCLOUD) ||
                item.getProvider().equals(Provider.WORDPRESS_AUDIO)) {
            // SoundCloud and WordPress audio items share AudioFragment.
            newFragment = new AudioFragment();
            tag = "AudioFragment";
        }
        else if(item.getProvider().equals(Provider.MAPS)) {
            newFragment = new MapsFragment();
            tag = "MapsFragment";
        }
        else if(item.getProvider().equals(Provider.TWITTER)) {
            newFragment = new TweetsFragment();
            tag = "TweetsFragment";
        }
        else if(item.getProvider().equals(Provider.RADIO)) {
            newFragment = new RadioFragment();
            tag = "RadioFragment";
        }
        else if(item.getProvider().equals(Provider.PINTEREST)) {
            newFragment = new PinterestFragment();
            tag = "PinterestFragment";
        }
        else if(item.getProvider().equals(Provider.WOOCOMMERCE) &&
                item.getArgumentsList().size() > 0 &&
                item.getArgumentsList().get(0).equals("orders")) {
            // A WooCommerce item whose first argument is "orders" opens the orders screen. This
            // test must stay ahead of the plain WooCommerce case, which would otherwise match
            // first. The size check keeps get(0) from throwing on an empty arguments list.
            newFragment = new OrdersFragment();
            tag = "OrdersFragment";
        }
        else if(item.getProvider().equals(Provider.WOOCOMMERCE)) {
            newFragment = new WooCommerceFragment();
            tag = "WooCommerceFragment";
        }
        else if(item.getProvider().equals(Provider.WORDPRESS_PAGE)) {
            newFragment = new WordpressPageFragment();
            tag = "WordpressPageFragment";
        }
        else if(item.getProvider().equals(Provider.CUSTOM)) {
            // CustomIntent is assigned to a Fragment variable, so it is a Fragment subclass and
            // goes through the same bundle and transaction as the others.
            newFragment = new CustomIntent();
            tag = "CustomIntent";
        }
        else if(item.getProvider().equals(Provider.OVERVIEW)) {
            newFragment = new OverviewFragment();
            tag = "OverviewFragment";
        }

        else
        {
            // An unknown provider throws from inside the tile's click listener, and nothing in
            // this class catches it.
            throw new RuntimeException("Invalid type specified for tab");
        }

        Bundle args = new Bundle();
        // toArray(new String[0]) turns the arguments into a String[]. For example, an orders item
        // yields ["orders"].
        args.putStringArray(MainActivity.FRAGMENT_DATA,item.getArgumentsList().toArray(new String[0]));
        args.putString(MainActivity.FRAGMENT_PROVIDER,item.getProvider());
        args.putBoolean("HOME",true);
        newFragment.setArguments(args);
        loadFragmentFull(newFragment,tag);
    }
    /**
     * Adds the fragment into frameFull on top of whatever is there, without removing this
     * fragment, and records it on the back stack so back pops it. commit schedules the transaction
     * instead of running it at once. It uses getFragmentManager(), the manager this fragment is
     * attached to, so it needs the fragment to still be attached.
     */
    public void loadFragmentFull(Fragment fragment,String tag) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frameFull, fragment, tag).addToBackStack(null).commit();
    }

}
