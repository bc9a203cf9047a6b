#!/usr/bin/env bash
# Starts what the till needs on this machine, and can be run again (as root):
# PostgreSQL with the role procaisse and the databases procaisse, kitchen (and *_test for the tests),
# sql/procaisse.sql loaded in the till's ones, and the routing stand-in (stubs/) on loopback port 8089.
set -eu
cd "$(dirname "$0")"
service postgresql start
as_postgres() { su postgres -c "psql -qtAc \"$1\""; }
until as_postgres "SELECT 1" >/dev/null 2>&1; do sleep 1; done
[ "$(as_postgres "SELECT 1 FROM pg_roles WHERE rolname = 'procaisse'")" = 1 ] \
    || as_postgres "CREATE ROLE procaisse LOGIN PASSWORD 'procaisse'"
for db in procaisse kitchen procaisse_test kitchen_test; do
    [ "$(as_postgres "SELECT 1 FROM pg_database WHERE datname = '$db'")" = 1 ] || su postgres -c "createdb -O procaisse $db"
done
for db in procaisse procaisse_test; do
    PGPASSWORD=procaisse PGOPTIONS="-c client_min_messages=warning" psql -q -h localhost -U procaisse -d "$db" -v ON_ERROR_STOP=1 -f sql/procaisse.sql
done
if ! (echo > /dev/tcp/127.0.0.1/8089) 2>/dev/null; then
    nohup java stubs/RoutingServer.java 8089 > routing.log 2>&1 &
    for _ in $(seq 60); do (echo > /dev/tcp/127.0.0.1/8089) 2>/dev/null && break; sleep 0.5; done
fi
echo "services ready"
