<?php
/*
 * Stand-in for the REST filter plug-in that the app's site runs: WordPress 4.7 dropped the
 * filter[...] parameter of /wp/v2/posts; this copies each filter entry that is a public query var
 * (name, for one) into the posts query again.
 */
add_filter('rest_post_query', function ($args, $request) {
    global $wp;
    $filter = $request->get_param('filter');
    if (is_array($filter)) {
        foreach ($filter as $key => $value) {
            if (in_array($key, $wp->public_query_vars, true)) {
                $args[$key] = $value;
            }
        }
    }
    return $args;
}, 10, 2);
