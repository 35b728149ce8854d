package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.SQLException;

/******************************************************************************
 * <p>Title: CenBdiDocumFileHelper.java</p>
 * <p>Description: Clase CenBdiDocumFileHelper</p>
 */

public final class CenBdiDocumFileHelper
{
//------------------------------------------------------------------------------
//---                    private final attributes
//------------------------------------------------------------------------------
	private static final String _FIELD_ID_DOCUMENTO = "ID_DOCUM =";
	/**
	 * Both methods write the file into DOC_BYTES of this table. They locate the row with the
	 * ID_DOCUM condition, so the row must be inserted first.
	 */
	private static final String _TABLE_NAME = "Cenbdt_Documentos";
	private static final String _FIELD_DOCUMENT = "DOC_BYTES";

//------------------------------------------------------------------------------
//---                       toString
//------------------------------------------------------------------------------
	/**
	 *Devuelve información del contenido del objeto
	 *@return String con información de los atributos del objeto
	 */
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}//String toString()

//------------------------------------------------------------------------------
//---                       insert
//------------------------------------------------------------------------------
	/**
	 * Método que reliza el proceso pertinente para insertar el fichero dentro del campo correspondiente
	 * @param conn Connection Conexión
	 * @param strAbsolutePath String Path Absoluto del fichero
	 * @param pDocum CenbdtDocumentos Instancia de la Tabla de Documentos
	 * @exception CenBusinessRuleException en caso de error de negocio
	 * @exception SQLException en caso de error sql
	 * @exception Exception en caso de error
	 * @return long Identificador de la ficha donde se almacena el fichero
	 */
	public static long insert(Connection conn, String strAbsolutePath, CenbdtDocumentos pDocum) throws CenBusinessRuleException, SQLException, Exception
	{
	//RESULT
		long longIdDocum = 0;
	//AUX
		CampoBinarioOracle pCB;
	//TRACE
		Log log;

		// A null or empty path inserts nothing and returns 0, so a result of 0 means no document
		// was stored.
		if ((strAbsolutePath != null) && !(strAbsolutePath.equals("")))
		{
			log = Log.getInstance();
			log.trace("Start CenBdiDocumFileHelper.insert()");

			// newId must precede insert so the id is known both for the return value and for the
			// binary write.
			pDocum.newId(conn);
			longIdDocum = pDocum.getIdDocum();
			pDocum.insert(conn);

			// For id 42 the condition is ID_DOCUM =42.
			StringBuffer strBuffer = new StringBuffer(_FIELD_ID_DOCUMENTO);
			strBuffer.append(String.valueOf(pDocum.getIdDocum()));
			pCB = new CampoBinarioOracle();
			// The file is handed over by path here, while insertDoc reads it itself.
			pCB.escribirCampoBinario(strAbsolutePath, conn, _TABLE_NAME, _FIELD_DOCUMENT, strBuffer.toString());

			log.trace("End CenBdiDocumFileHelper.insert() = "+longIdDocum);
		}//if ((strAbsolutePath != null) && !(strAbsolutePath.equals("")))

		return longIdDocum;
	}//public static long insert(Connection conn, String strAbsolutePath, CenbdtDocumentos pDocum)

//------------------------------------------------------------------------------
//---                       insertDoc
//------------------------------------------------------------------------------
		/**
		 * Método que reliza el proceso pertinente para insertar el fichero dentro del campo correspondiente
		 * @param conn Connection Conexión
		 * @param strAbsolutePath String Path Absoluto del fichero
		 * @param pDocum CenbdtDocumentos Instancia de la Tabla de Documentos
		 * @throws Exception en caso de error
		 * @return long Identificador de la ficha donde se almacena el fichero
		 */
		public static long insertDoc(Connection conn, String strAbsolutePath, CenbdtDocumentos pDocum) throws Exception
		{
		//RESULT
			long idDocum = 0;
		//TRACE
			Log log;

			// Same contract as insert: a null or empty path returns 0 with no row written.
			if ((strAbsolutePath != null) && !(strAbsolutePath.equals("")))
			{
				log = Log.getInstance();
				log.trace("Start CenBdiDocumFileHelper.insertDocu()");
				pDocum.newId(conn);
				idDocum = pDocum.getIdDocum();
				pDocum.insert(conn);

				// The whole file is held in memory before the binary write.
				ByteArrayOutputStream szMsg = new ByteArrayOutputStream();
				File file = new File(strAbsolutePath);
				// The stream is closed on leaving this block, whether reading succeeds or fails.
				try (FileInputStream inPutStream = new FileInputStream(file))
				{
					// Read in 1024-byte chunks: a 10240-byte file takes ten reads before read
					// returns -1.
					byte[] buffer = new byte[1024];
					int readNum;
					while ((readNum = inPutStream.read(buffer)) != -1)
					{
						// Only readNum bytes are copied, because the last chunk is usually shorter
						// than the buffer.
						szMsg.write(buffer, 0, readNum);
					}//while ((readNum = inPutStream.read(buffer)) != -1)
				}//try (FileInputStream inPutStream = new FileInputStream(file))

				StringBuffer sbBuffer = new StringBuffer(_FIELD_ID_DOCUMENTO);
				sbBuffer.append(Long.toString(idDocum));
				CampoBinarioOracle pCB = new CampoBinarioOracle();
				pCB.escribirCampoBinario(szMsg, conn, _TABLE_NAME, _FIELD_DOCUMENT, sbBuffer.toString());

				log.trace("End CenBdiDocumFileHelper.insertDocu() = "+idDocum);
			}//if ((strAbsolutePath != null) && !(strAbsolutePath.equals("")))

			return idDocum;
		}//public static long insertDoc(Connection conn, String strAbsolutePath, CenbdtDocumentos pDocum)
}//public final class CenBdiDocumFileHelper
