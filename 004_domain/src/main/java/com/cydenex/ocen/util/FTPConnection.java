package com.cydenex.ocen.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Conexi&oacute;n FTP sencilla (Apache Commons Net) para subir ficheros en binario.
 */
public class FTPConnection {

	public FTPConnection() {
	}

	/** Conecta con el servidor en el puerto FTP por defecto; true si el servidor acepta. */
	public boolean connect(String host) throws IOException {
		return connect(host, FTP.DEFAULT_PORT);
	}

	public boolean connect(String host, int port) throws IOException {
		_client.connect(host, port);
		if (!FTPReply.isPositiveCompletion(_client.getReplyCode())) {
			_client.disconnect();
			return false;
		}
		return true;
	}

	/** Inicia sesi&oacute;n y pasa a modo pasivo y binario; true si el servidor acepta el usuario. */
	public boolean login(String user, String password) throws IOException {
		if (!_client.login(user, password)) {
			return false;
		}
		_client.enterLocalPassiveMode();
		_client.setFileType(FTP.BINARY_FILE_TYPE);
		return true;
	}

	/** Sube el fichero local con el nombre remoto dado; true si el servidor lo guarda. */
	public boolean uploadFile(String remoteFile, String localFile) throws IOException {
		InputStream in = new FileInputStream(localFile);
		try {
			return _client.storeFile(remoteFile, in);
		}
		finally {
			in.close();
		}
	}

	public void disconnect() throws IOException {
		if (_client.isConnected()) {
			try {
				_client.logout();
			}
			finally {
				_client.disconnect();
			}
		}
	}

	private final FTPClient _client = new FTPClient();
}
