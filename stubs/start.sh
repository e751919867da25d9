#!/bin/sh
# Starts the stand-ins that the tests and the example need on this machine (Debian's packages
# postgresql, cups, cups-bsd and printer-driver-cups-pdf installed): PostgreSQL with the role
# adempiere and two databases loaded from schema.sql, adempiere (ADempiere's database) and
# dbfserver (standing in for the legacy DBF data server), and CUPS with its PDF printer as the
# default printer. It can run again: the databases are made anew.
set -e
cd "$(dirname "$0")"
service postgresql start
until pg_isready -q -h localhost; do sleep 1; done
su postgres -c "psql -q -v ON_ERROR_STOP=1" <<'SQL'
DO $$ BEGIN
  IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'adempiere') THEN
    CREATE ROLE adempiere LOGIN PASSWORD 'adempiere';
  END IF;
END $$;
DROP DATABASE IF EXISTS adempiere;
DROP DATABASE IF EXISTS dbfserver;
CREATE DATABASE adempiere OWNER adempiere;
CREATE DATABASE dbfserver OWNER adempiere;
SQL
PGPASSWORD=adempiere psql -q -v ON_ERROR_STOP=1 -h localhost -U adempiere -d adempiere -f schema.sql

service cups start
until lpstat -r >/dev/null 2>&1; do sleep 1; done
lpadmin -p PDF -E -v cups-pdf:/ -P /usr/share/ppd/cups-pdf/CUPS-PDF_opt.ppd
lpadmin -d PDF
