-- The till's database (procaisse): the tables that DataLogicSales and DataLogicProduct read.
-- Can be loaded again: it makes what is missing and leaves the rest.
CREATE TABLE IF NOT EXISTS taxes (
    id INTEGER PRIMARY KEY,
    name VARCHAR NOT NULL,
    rate DOUBLE PRECISION NOT NULL
);

-- id: the code typed on the main screen; color: as JavaFX reads it ("#e67e22", "orange")
CREATE TABLE IF NOT EXISTS products (
    id INTEGER PRIMARY KEY,
    name VARCHAR NOT NULL,
    price DOUBLE PRECISION NOT NULL,
    color VARCHAR,
    tax INTEGER NOT NULL REFERENCES taxes
);

CREATE TABLE IF NOT EXISTS ingredients (
    id INTEGER PRIMARY KEY,
    name VARCHAR NOT NULL,
    alias_name VARCHAR
);

CREATE TABLE IF NOT EXISTS product_ingredient (
    id_product INTEGER NOT NULL REFERENCES products,
    id_ingredient INTEGER NOT NULL REFERENCES ingredients
);

-- id_screen: the id of a screen of the kitchen database
CREATE TABLE IF NOT EXISTS screen_product (id_product INTEGER NOT NULL, id_screen INTEGER NOT NULL);
CREATE TABLE IF NOT EXISTS screen_ingredient (id_ingredient INTEGER NOT NULL, id_screen INTEGER NOT NULL);
CREATE TABLE IF NOT EXISTS screen_goption (id_groupe_option INTEGER NOT NULL, id_screen INTEGER NOT NULL);

-- payment: Espece, CB, Ticket Resto, cashdro, Debit, Avoir, cheque, or Sortie (cash taken out, a positive total)
CREATE TABLE IF NOT EXISTS payments (
    id SERIAL PRIMARY KEY,
    payment VARCHAR NOT NULL,
    total DOUBLE PRECISION NOT NULL
);

INSERT INTO taxes (id, name, rate) VALUES (1, 'TVA 10%', 0.10), (2, 'TVA 5,5%', 0.055) ON CONFLICT DO NOTHING;
INSERT INTO products (id, name, price, color, tax) VALUES
    (1, 'Burger', 9.50, '#e67e22', 1),
    (2, 'Frites', 3.00, 'gold', 1) ON CONFLICT DO NOTHING;
INSERT INTO ingredients (id, name, alias_name) VALUES (1, 'Oignon', NULL) ON CONFLICT DO NOTHING;
