<?php
/*
 * Run by ../servers.sh with php-cli: installs WordPress for wp-site.example once, turns on the
 * permalinks that /wp-json/ needs, and replaces all posts with those of posts.json, under their
 * given ids.
 */
$_SERVER['HTTP_HOST'] = 'wp-site.example';
define('WP_INSTALLING', true);
require '/usr/share/wordpress/wp-load.php';
require_once ABSPATH . 'wp-admin/includes/upgrade.php';
// The install probes the site over HTTP and mails the admin; nothing here needs either.
add_filter('pre_http_request', function () {
    return new WP_Error('offline', 'no requests while installing');
});
add_filter('pre_wp_mail', '__return_false');
if (!is_blog_installed()) {
    wp_install('wp-site.example', 'admin', 'admin@wp-site.example', false, '', wp_generate_password());
}
update_option('permalink_structure', '/%postname%/');
flush_rewrite_rules(false);
foreach (get_posts(['numberposts' => -1, 'post_type' => 'any', 'post_status' => 'any']) as $post) {
    wp_delete_post($post->ID, true);
}
foreach (json_decode(file_get_contents(__DIR__ . '/posts.json'), true) as $post) {
    wp_insert_post(['import_id' => $post['id'], 'post_title' => $post['title'],
        'post_content' => $post['content'], 'post_status' => 'publish', 'post_author' => 1]);
}
echo "posts loaded\n";
