-- Sample dictionary database (database.db) for the tests and the download stand-in.
-- Texts are stored as plain UTF-8 bytes, which is what the Decryptor stand-in reads.
-- Dictionaries (Conventions.DICTIONARY_ENTRIES): 1 and 2; flexion tables 9000-9499.
-- Image plates: immagini/<tavola>.jpg and immagini/<tavola>_th.jpg under the storage path.
PRAGMA user_version = 20171;

CREATE TABLE z_testo_tbl (
  testo_id INTEGER PRIMARY KEY,
  lemma_visualizzato BLOB,
  testo_FK_testo_id INTEGER,
  testo_lang_id INTEGER,
  testo_html BLOB,
  testo_id_old INTEGER
);
CREATE TABLE z_rullo_tbl (
  rullo_id INTEGER PRIMARY KEY,
  rullo_FK_testo_id INTEGER,
  rullo_FK_dizionario_id INTEGER
);
CREATE TABLE z_link_tbl (
  link_href TEXT,
  link_FK_testo_id INTEGER
);
CREATE TABLE z_illustrazioni_tbl (
  illustrazioni_id INTEGER,
  illustrazioni_tavola TEXT,
  illustrazioni_FK_testo_id INTEGER,
  illustrazioni_titolo TEXT,
  illustrazioni_titleorder INTEGER
);

INSERT INTO z_testo_tbl VALUES (15, CAST('Crediti' AS BLOB), 0, 0, CAST('<h1>Crediti</h1><p>Dizionario di esempio: poche voci per provare l''applicazione.</p>' AS BLOB), NULL);

INSERT INTO z_testo_tbl VALUES (101, CAST('abaco' AS BLOB), 0, 1, CAST('<p><b>abaco</b> s.m. tavoletta per fare i conti. Vedi la <a href="tav001">tavola</a> e <a href="abate">abate</a>.</p>' AS BLOB), 11);
INSERT INTO z_testo_tbl VALUES (102, CAST('abate' AS BLOB), 0, 1, CAST('<p><b>abate</b> s.m. superiore di un''abbazia. Vedi la <a href="tav002">tavola</a>.</p>' AS BLOB), 12);
INSERT INTO z_testo_tbl VALUES (103, CAST('abbandonare' AS BLOB), 0, 1, CAST('<p><b>abbandonare</b> v.tr. lasciare. <a href="flessione%20abbandonare">Coniugazione</a>.</p>' AS BLOB), 13);
INSERT INTO z_testo_tbl VALUES (104, CAST('abbandonato' AS BLOB), 103, 1, NULL, 14);
INSERT INTO z_testo_tbl VALUES (105, CAST('abbassare' AS BLOB), 0, 1, CAST('<p><b>abbassare</b> v.tr. portare più in basso.</p>' AS BLOB), NULL);

INSERT INTO z_testo_tbl VALUES (201, CAST('abacus' AS BLOB), 0, 2, CAST('<p><b>abacus</b> abaco.</p>' AS BLOB), 21);
INSERT INTO z_testo_tbl VALUES (202, CAST('abbas' AS BLOB), 0, 2, CAST('<p><b>abbas</b> abate.</p>' AS BLOB), 22);
INSERT INTO z_testo_tbl VALUES (203, CAST('abdicare' AS BLOB), 0, 2, CAST('<p><b>abdicare</b> rinunciare.</p>' AS BLOB), 23);

INSERT INTO z_testo_tbl VALUES (9001, CAST('abbandonare: coniugazione' AS BLOB), 0, 1, CAST('<table><tr><td>io abbandono</td><td>tu abbandoni</td><td>egli abbandona</td></tr></table>' AS BLOB), NULL);

-- scroll order; the two dictionaries alternate
INSERT INTO z_rullo_tbl VALUES (1, 101, 1);
INSERT INTO z_rullo_tbl VALUES (2, 201, 2);
INSERT INTO z_rullo_tbl VALUES (3, 102, 1);
INSERT INTO z_rullo_tbl VALUES (4, 202, 2);
INSERT INTO z_rullo_tbl VALUES (5, 103, 1);
INSERT INTO z_rullo_tbl VALUES (6, 203, 2);
INSERT INTO z_rullo_tbl VALUES (7, 105, 1);

INSERT INTO z_link_tbl VALUES ('abaco', 101);
INSERT INTO z_link_tbl VALUES ('abate', 102);
INSERT INTO z_link_tbl VALUES ('abbandonare', 103);
INSERT INTO z_link_tbl VALUES ('flessione abbandonare', 9001);
INSERT INTO z_link_tbl VALUES ('abacus', 201);

INSERT INTO z_illustrazioni_tbl VALUES (1, 'tav001', 101, 'Abaco romano', 2);
INSERT INTO z_illustrazioni_tbl VALUES (2, 'tav002', 102, 'Abbazia', 1);
