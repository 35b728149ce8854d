package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.Session;

import java.sql.Connection;
import java.util.ResourceBundle;

/**
 * Clase CenEmiBatchSessionObject.
 * Contiene todos los atributos necesarios para el acceso a la base de datos 
 * y es utilizado por los procesos batch que acceden a la base de datos.
 */
public class CenEmiBatchSessionObject {

	/**
	 * Conexión a la base de datos.
	 */
	private Connection conn;
	/**
	 * Objeto resource bundle con las propiedades internacionalizadas.
	 */
	private ResourceBundle bundle;
	/**
	 * Session del batch
	 */
	private Session session;


	/**
	 * Constructor de la clase CenEmiBatchSessionObject.
	 * @param conn: conexión a la base de datos
	 * @param session: session del sistema
	 * @param bundle: paquete de propiedades
	 */
	public CenEmiBatchSessionObject(Connection conn,
			Session session,
			ResourceBundle bundle) {
		// The setters are final, so a subclass cannot change what these constructor calls do. No
		// argument is checked, and nulls are stored as given.
		setConnection(conn);
		setSession(session);
		setResourceBundle(bundle);

	}

	/**
	 * Método que devuelve una representación del objeto.
	 * @return String con el contenido del objeto.
	 */
	public String toString() { return ObjectAnalyzer.toString(this,false,true); }


	/**
	 * Método para establecer la conexión a la base de datos.
	 * @param conn : conexión a la base de datos
	 */
	public final void setConnection(Connection conn) {
		this.conn = conn;
	}


	/**
	 * Método para establecer el paquete de propiedades.
	 * @param bundle : paquete de propiedades
	 */
	public final void setResourceBundle(ResourceBundle bundle) {
		this.bundle = bundle;
	}


	/**
	 * Método para establecer la session del batch.
	 * @param session : session del batch
	 */
	public final void setSession(Session session) {
		this.session = session;
	}

	/**
	 * Método para obtener la conexión a la base de datos.
	 * @return Conexión: conexión a la base de datos.
	 */
	public final Connection getConnection() {
		// Returns the held reference, not a copy. Every holder of this object shares the same
		// connection.
		return conn;
	}


	/**
	 * Método para obtener el paquete de propiedades.
	 * @return ResourceBundle: paquete de propiedades.
	 */
	public final ResourceBundle getResourceBundle() {
		return bundle;
	}



	/**
	 * Método para obtener la session del batch.
	 * @return Session : session del batch.
	 */
	public final Session getSession() {
		return session;
	}
}
