#!/usr/bin/env bash
# Starts on this machine what stands in for the app's servers; safe to run twice.
# - https://wp-site.example: the real WordPress of Debian's wordpress package, under Apache on
#   127.0.0.1:443, holding the posts of wordpress/posts.json under their ids, with
#   wordpress/filter.php standing in for the REST filter plug-in.
# - https://content-api.example and https://menu-config.example: content/serve.py on
#   127.0.0.2:443, serving the folder run/content, a link to content/data (a test may point it at
#   a folder of its own).
# One self-signed certificate serves the three names. run/trust.p12 trusts it and the file
# `hosts` maps the names to these addresses; pom.xml hands both to the test JVM.
set -euo pipefail
cd "$(dirname "$0")"
stubs=$PWD
run=$stubs/run
missing=()
for package in wordpress apache2 libapache2-mod-php php-mysql mariadb-server openssl curl; do
    dpkg -s $package >/dev/null 2>&1 || missing+=($package)
done
if [ ${#missing[@]} -gt 0 ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${missing[@]}"
fi

mkdir -p "$run"
if [ ! -f "$run/trust.p12" ]; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=wp-site.example \
        -addext "subjectAltName=DNS:wp-site.example,DNS:content-api.example,DNS:menu-config.example" \
        -addext "basicConstraints=critical,CA:FALSE" \
        -keyout "$run/key.pem" -out "$run/cert.pem" 2>/dev/null
    keytool -importcert -noprompt -alias stubs -file "$run/cert.pem" -keystore "$run/trust.p12.new" \
        -storetype PKCS12 -storepass changeit >/dev/null 2>&1
    mv "$run/trust.p12.new" "$run/trust.p12"
fi

# MariaDB and the WordPress database
mkdir -p /run/mysqld
chown mysql:mysql /run/mysqld
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
    setsid -f mariadbd --user=mysql >/dev/null 2>&1
    for _ in $(seq 100); do mariadb-admin ping --silent >/dev/null 2>&1 && break; sleep 0.2; done
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS wordpress;
    CREATE USER IF NOT EXISTS wordpress@localhost IDENTIFIED BY 'wordpress';
    GRANT ALL ON wordpress.* TO wordpress@localhost;"
cat > /etc/wordpress/config-wp-site.example.php <<'PHP'
<?php
define('DB_NAME', 'wordpress');
define('DB_USER', 'wordpress');
define('DB_PASSWORD', 'wordpress');
define('DB_HOST', 'localhost');
define('WP_HOME', 'https://wp-site.example');
define('WP_SITEURL', 'https://wp-site.example');
PHP
mkdir -p /var/lib/wordpress/wp-content/mu-plugins
cp wordpress/filter.php /var/lib/wordpress/wp-content/mu-plugins/rest-filter.php
php wordpress/install.php | grep -q "posts loaded"

# Apache, on 127.0.0.1:443 alone
echo "Listen 127.0.0.1:443" > /etc/apache2/ports.conf
cat > /etc/apache2/sites-available/wp-site.conf <<CONF
<VirtualHost 127.0.0.1:443>
    ServerName wp-site.example
    DocumentRoot /usr/share/wordpress
    Alias /wp-content /var/lib/wordpress/wp-content
    SSLEngine on
    SSLCertificateFile $run/cert.pem
    SSLCertificateKeyFile $run/key.pem
    <Directory /usr/share/wordpress>
        Options FollowSymLinks
        Require all granted
        RewriteEngine On
        RewriteRule ^index\.php$ - [L]
        RewriteCond %{REQUEST_FILENAME} !-f
        RewriteCond %{REQUEST_FILENAME} !-d
        RewriteRule . /index.php [L]
    </Directory>
    <Directory /var/lib/wordpress/wp-content>
        Require all granted
    </Directory>
</VirtualHost>
CONF
a2enmod -q ssl rewrite >/dev/null
a2dissite -q 000-default >/dev/null 2>&1 || true
a2ensite -q wp-site >/dev/null
apache2ctl -k stop 2>/dev/null || true
for _ in $(seq 50); do pgrep -x apache2 >/dev/null || break; sleep 0.2; done
apache2ctl -k start

# The content service stand-in
ln -sfn "$stubs/content/data" "$run/content"
pkill -f "content/serve.py" || true
for _ in $(seq 50); do pgrep -f "content/serve.py" >/dev/null || break; sleep 0.2; done
setsid -f python3 "$stubs/content/serve.py" 127.0.0.2 "$run/content" "$run/cert.pem" "$run/key.pem" \
    >"$run/content.log" 2>&1

for url in https://wp-site.example/wp-json/wp/v2/posts/101 https://content-api.example/api/ads \
        https://menu-config.example/apps/home/homescreen.json; do
    for _ in $(seq 50); do
        curl -sf --cacert "$run/cert.pem" --resolve wp-site.example:443:127.0.0.1 \
            --resolve content-api.example:443:127.0.0.2 --resolve menu-config.example:443:127.0.0.2 \
            -o /dev/null "$url" && continue 2
        sleep 0.2
    done
    echo "no answer from $url" >&2
    exit 1
done
echo "servers ready"
