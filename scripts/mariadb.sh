#!/usr/bin/env bash
# Installs (when absent) and starts Debian's MariaDB server, then creates the database `forine` and
# the user `forine` (password `forine`) that the SQL stand-in uses by default. Idempotent; run as root.
set -euo pipefail

if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -q
    apt-get install -y -q mariadb-server
fi

client=$(command -v mariadb || command -v mysql)
admin=$(command -v mariadb-admin || command -v mysqladmin)

if ! "$admin" ping --silent >/dev/null 2>&1; then
    # No systemd here: start the server in the background and wait until it answers.
    mkdir -p /run/mysqld
    chown mysql:mysql /run/mysqld
    (setsid mysqld_safe >/dev/null 2>&1 &)
    for _ in $(seq 1 60); do
        "$admin" ping --silent >/dev/null 2>&1 && break
        sleep 1
    done
    "$admin" ping --silent >/dev/null 2>&1 || { echo "MariaDB did not start" >&2; exit 1; }
fi

# root connects through the unix socket (Debian's default authentication for root).
"$client" <<'SQL'
CREATE DATABASE IF NOT EXISTS forine;
CREATE USER IF NOT EXISTS 'forine'@'localhost' IDENTIFIED BY 'forine';
CREATE USER IF NOT EXISTS 'forine'@'127.0.0.1' IDENTIFIED BY 'forine';
GRANT ALL PRIVILEGES ON forine.* TO 'forine'@'localhost';
GRANT ALL PRIVILEGES ON forine.* TO 'forine'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
echo "MariaDB is running; database forine, user forine"
