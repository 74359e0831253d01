CREATE TABLE balancas (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    descricao VARCHAR(255),
    tipoconexao INTEGER,
    enderecoip VARCHAR(255),
    porta INTEGER,
    portacom VARCHAR(255),
    velocidade INTEGER,
    digitos INTEGER,
    padrao INTEGER,
    tipobalanca INTEGER
);

CREATE TABLE cameras (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    device_info VARCHAR(255),
    media_locator VARCHAR(255),
    localizacao VARCHAR(1),
    status INTEGER
);

CREATE TABLE cidades (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    descricao VARCHAR(255),
    uf VARCHAR(2)
);

CREATE TABLE clientes (
    id INTEGER GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    cnpj VARCHAR(255),
    nome VARCHAR(255),
    id_cidade BIGINT,
    endereco VARCHAR(255),
    cep VARCHAR(255),
    uf VARCHAR(2),
    telefone VARCHAR(255),
    email VARCHAR(255),
    site VARCHAR(255),
    observacao VARCHAR(1000),
    classificacao VARCHAR(255)
);

CREATE TABLE configuracoes (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    cpf_cnpj INTEGER,
    endereco INTEGER,
    telefone INTEGER,
    email INTEGER,
    fatores INTEGER,
    taramanual INTEGER
);

CREATE TABLE empresas (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    cnpj VARCHAR(255),
    nome VARCHAR(255),
    id_cidade BIGINT,
    cidadeempresa VARCHAR(255),
    endereco VARCHAR(255),
    cep VARCHAR(255),
    uf VARCHAR(2),
    telefone VARCHAR(255),
    email VARCHAR(255),
    site VARCHAR(255),
    observacao VARCHAR(1000)
);

CREATE TABLE motoristas (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    rg VARCHAR(255),
    nome VARCHAR(255),
    id_cidade BIGINT,
    endereco VARCHAR(255),
    cep VARCHAR(255),
    uf VARCHAR(2),
    telefone VARCHAR(255),
    email VARCHAR(255),
    site VARCHAR(255),
    observacao VARCHAR(1000)
);

CREATE TABLE niveisacesso (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    descricao VARCHAR(255),
    cadastro INTEGER,
    relatorios INTEGER,
    pesagementrada INTEGER,
    pesagemsaida INTEGER,
    pesagemmanual INTEGER,
    backup INTEGER,
    usuarios INTEGER,
    configuracoes INTEGER
);

CREATE TABLE pesagens (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    id_balanca BIGINT,
    id_transportadora BIGINT,
    id_cliente INTEGER,
    id_produto INTEGER,
    id_motorista BIGINT,
    id_veiculo BIGINT,
    id_empresa BIGINT,
    pesoentrada DOUBLE,
    pesosaida DOUBLE,
    pesoliquido DOUBLE,
    pesoseixosentrada BLOB,
    pesoseixossaida BLOB,
    pesonotafiscal DOUBLE,
    difnotafiscal DOUBLE,
    fotofrontalentrada BLOB,
    fototraseiraentrada BLOB,
    fotofrontalsaida BLOB,
    fototraseirasaida BLOB,
    datahoraentrada DATE,
    datahorasaida DATE,
    notafiscal VARCHAR(255),
    observacao VARCHAR(1000),
    tipopesagem INTEGER,
    status INTEGER,
    dthrentrada VARCHAR(255),
    dthrsaida VARCHAR(255),
    dataentrada VARCHAR(255),
    datasaida VARCHAR(255),
    horaentrada VARCHAR(255),
    horasaida VARCHAR(255),
    descontoumidade VARCHAR(255),
    taramanual INTEGER,
    placacarreta VARCHAR(255),
    placa VARCHAR(255),
    container VARCHAR(255),
    operadorentrada VARCHAR(255),
    operadorsaida VARCHAR(255)
);

CREATE TABLE produtos (
    id INTEGER GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    codsecundario VARCHAR(255),
    descricao VARCHAR(255),
    preco DOUBLE,
    peso DOUBLE,
    fc1 DOUBLE,
    fc2 DOUBLE,
    fc3 DOUBLE,
    fc4 DOUBLE,
    fc5 DOUBLE,
    fc6 DOUBLE,
    fatorcorrecao DOUBLE,
    observacao VARCHAR(1000)
);

CREATE TABLE tiposveiculo (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    descricao VARCHAR(255),
    conjuntos BLOB,
    tipo INTEGER
);

CREATE TABLE transportadoras (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    cnpj VARCHAR(255),
    nome VARCHAR(255),
    id_cidade BIGINT,
    endereco VARCHAR(255),
    cep VARCHAR(255),
    uf VARCHAR(2),
    telefone VARCHAR(255),
    email VARCHAR(255),
    site VARCHAR(255),
    observacao VARCHAR(1000)
);

CREATE TABLE usuarios (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    login VARCHAR(255),
    senha VARCHAR(255),
    id_niveis_acesso BIGINT
);

CREATE TABLE veiculos (
    id BIGINT GENERATED ALWAYS AS IDENTITY PRIMARY KEY,
    placa VARCHAR(255),
    placacarreta VARCHAR(255),
    id_tipo_veiculo BIGINT,
    tara DOUBLE,
    observacao VARCHAR(1000)
);

INSERT INTO configuracoes (cpf_cnpj, endereco, telefone, email, fatores, taramanual) VALUES (0, 0, 0, 0, 0, 0);

INSERT INTO cameras (device_info, media_locator, localizacao, status) VALUES ('', '', 'F', 0);

INSERT INTO cameras (device_info, media_locator, localizacao, status) VALUES ('', '', 'T', 0);

INSERT INTO niveisacesso (descricao, cadastro, relatorios, pesagementrada, pesagemsaida, pesagemmanual, backup, usuarios, configuracoes) VALUES ('Administrador', 1, 1, 1, 1, 1, 1, 1, 1);

INSERT INTO usuarios (login, senha, id_niveis_acesso) VALUES ('admin', 'admin', 1)
