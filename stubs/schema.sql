-- Stand-in databases, loaded by start.sh: only the tables and columns that this library's SQL
-- and ADempiere's MSysConfig read.

-- ADempiere's database
\connect adempiere
CREATE TABLE AD_System (Version VARCHAR(40));
INSERT INTO AD_System VALUES ('3.9.4');
CREATE TABLE AD_SysConfig (Name VARCHAR(50), Value VARCHAR(255), AD_Client_ID INTEGER,
    AD_Org_ID INTEGER, IsActive CHAR(1));
-- The DBF data server of this machine: the stand-in database below.
INSERT INTO AD_SysConfig VALUES ('DBF_NTX_SERVER',
    'jdbc:postgresql://localhost:5432/dbfserver?user=adempiere&password=adempiere', 0, 0, 'Y');
CREATE TABLE C_Dunning (C_Dunning_ID INTEGER, AD_Client_ID INTEGER, AD_Org_ID INTEGER,
    IsActive CHAR(1));
CREATE TABLE C_DunningLevel (C_DunningLevel_ID INTEGER, C_Dunning_ID INTEGER, Name VARCHAR(60),
    DaysAfterDue INTEGER, DaysBetweenDunning INTEGER);
CREATE TABLE FIN_ClasificacionDeuda (FIN_ClasificacionDeuda_ID INTEGER, Name VARCHAR(60),
    deuda_desde NUMERIC, deuda_hasta NUMERIC);
CREATE TABLE C_BPartner (Value VARCHAR(40), Rating CHAR(1));
CREATE TABLE AD_Reference (AD_Reference_ID INTEGER, Name VARCHAR(60));
CREATE TABLE AD_Ref_List (AD_Reference_ID INTEGER, Value VARCHAR(60), Name VARCHAR(60));

-- The legacy DBF data server
\connect dbfserver
CREATE TABLE categori (categori VARCHAR(20), desde INTEGER, hasta INTEGER);
CREATE TABLE clientes (numero INTEGER, nombre VARCHAR(60), nomaprobo VARCHAR(20),
    tip_doc VARCHAR(5), num_doc VARCHAR(15), cod_suc INTEGER, fecha DATE);
CREATE TABLE usuario (nombre VARCHAR(20), "name" VARCHAR(60), level INTEGER, sucursal INTEGER,
    grupo VARCHAR(20), sucursales VARCHAR(60), activo BOOLEAN, clave VARCHAR(20));
CREATE TABLE sucursal (codigo INTEGER, descrip VARCHAR(40), codcli INTEGER, nomcli VARCHAR(60));
-- fecha is DBF date text, 'YYYY-MM-DD'.
CREATE TABLE cuencor (numero INTEGER, cuota VARCHAR(10), fecha VARCHAR(10), importe NUMERIC(12,2),
    pagado NUMERIC(12,2), saldo NUMERIC(12,2), tipo VARCHAR(20), caracter VARCHAR(10),
    fechapago DATE, cod_suc INTEGER, capital NUMERIC(12,2), intereses NUMERIC(12,2),
    tasa NUMERIC(12,2), iva NUMERIC(12,2), otro NUMERIC(12,2));
CREATE TABLE catsol (numero INTEGER, categori VARCHAR(20));
CREATE TABLE masdatos (numero INTEGER, cod_cla VARCHAR(10));
CREATE TABLE planpago (numero INTEGER, vence DATE, capital NUMERIC(12,2));
CREATE TABLE garantes (numero INTEGER, nombre VARCHAR(60), cod_pos VARCHAR(10),
    documento VARCHAR(15), domicilio VARCHAR(60), localidad VARCHAR(40), provincia VARCHAR(40),
    telefono VARCHAR(30), e_r_b VARCHAR(20), empresa VARCHAR(60), dom_empre VARCHAR(60),
    cargo VARCHAR(40), antiguedad VARCHAR(20), sueldo NUMERIC(12,2), nota1 VARCHAR(100));
