package com.cydenex.ocen.util;

import isf.persistence.GcgcCorruptedRegisterException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Lectura y escritura de campos binarios (BLOB / LONG RAW) de una tabla. El registro se
 * identifica con la condici&oacute;n (cl&aacute;usula WHERE sin la palabra WHERE) que da quien llama.
 */
public class CampoBinarioOracle {

	public CampoBinarioOracle() {
	}

	/** Escribe el contenido del stream en el campo del registro que cumple la condici&oacute;n. */
	public void escribirCampoBinario(ByteArrayOutputStream contenido, Connection conn, String tabla, String campo, String condicion)
			throws SQLException, IOException {
		escribir(contenido.toByteArray(), conn, tabla, campo, condicion);
	}

	/** Igual que escribirCampoBinario; nombreFichero s&oacute;lo identifica el fichero en la traza. */
	public void escribirCampoBinario(ByteArrayOutputStream contenido, Connection conn, String tabla, String campo, String condicion,
			String nombreFichero) throws SQLException, IOException {
		escribir(contenido.toByteArray(), conn, tabla, campo, condicion);
	}

	/** Escribe en el campo el contenido del fichero de la ruta dada. */
	public void escribirCampoBinario(String rutaFichero, Connection conn, String tabla, String campo, String condicion)
			throws SQLException, IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = new FileInputStream(rutaFichero);
		try {
			copiar(in, out);
		}
		finally {
			in.close();
		}
		escribir(out.toByteArray(), conn, tabla, campo, condicion);
	}

	/**
	 * Vuelca en el stream el campo del registro que cumple la condici&oacute;n (nada si el campo es nulo).
	 * @throws GcgcCorruptedRegisterException si ning&uacute;n registro cumple la condici&oacute;n.
	 */
	public void obtenerCampoBinario(OutputStream salida, Connection conn, String tabla, String campo, String condicion)
			throws SQLException, IOException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		PreparedStatement ps = conn.prepareStatement("SELECT " + campo + " FROM " + tabla + " WHERE " + condicion);
		try {
			ResultSet rs = ps.executeQuery();
			try {
				if (!rs.next()) {
					throw new GcgcCorruptedRegisterException("No register in " + tabla + " WHERE " + condicion);
				}
				InputStream in = rs.getBinaryStream(1);
				if (in != null) {
					try {
						copiar(in, salida);
					}
					finally {
						try {
							in.close();
						}
						catch (IOException e) {
							// el contenido ya se ha le&iacute;do
						}
					}
				}
			}
			finally {
				rs.close();
			}
		}
		finally {
			ps.close();
		}
		salida.flush();
	}

	/** Igual que obtenerCampoBinario; nombreFichero s&oacute;lo identifica el fichero. */
	public void obtenerCampoBinario(OutputStream salida, Connection conn, String tabla, String campo, String condicion,
			String nombreFichero) throws SQLException, IOException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		obtenerCampoBinario(salida, conn, tabla, campo, condicion);
	}

	/** Copia el campo binario de un registro origen al campo de un registro destino. */
	public void copiarCampoBinario(Connection conn, String tablaOrigen, String campoOrigen, String condicionOrigen,
			String tablaDestino, String campoDestino, String condicionDestino)
			throws SQLException, IOException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		obtenerCampoBinario(out, conn, tablaOrigen, campoOrigen, condicionOrigen);
		escribir(out.toByteArray(), conn, tablaDestino, campoDestino, condicionDestino);
	}

	private static void escribir(byte[] contenido, Connection conn, String tabla, String campo, String condicion) throws SQLException {
		PreparedStatement ps = conn.prepareStatement("UPDATE " + tabla + " SET " + campo + " = ? WHERE " + condicion);
		try {
			ps.setBytes(1, contenido);
			ps.executeUpdate();
		}
		finally {
			ps.close();
		}
	}

	private static void copiar(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int leidos;
		while ((leidos = in.read(buffer)) != -1) {
			out.write(buffer, 0, leidos);
		}
	}
}
