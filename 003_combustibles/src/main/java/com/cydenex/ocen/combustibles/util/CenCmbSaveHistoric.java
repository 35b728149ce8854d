/*
 * Keeps a history table of document state changes through the CencmbHistoricos persistence class.
 * The save methods build and insert one row, the deleteHistoric overloads remove the matching
 * rows, and the readers return the newest row, a row by index, or its motivoCambio. Every method
 * turns the document type code into a key column. PCO, PRO and NOM share N_PETICIONES_COMB, ENT,
 * VEN and EXP share N_ENTREGAS, and CON and CON_AUT share N_CONSUMOS. Filters are built as SQL
 * WHERE strings and passed with an ORDER BY string to CencmbHistoricos.search. All work runs on
 * the caller's Connection, and nothing in this class opens, commits or closes it.
 */
package com.cydenex.ocen.combustibles.util;

import com.cydenex.ocen.combustibles.persistence.common.CencmbHistoricos;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/* =============================================================================
 *
 * Saves, deletes and looks up historic records of fuel documents
 */

public class CenCmbSaveHistoric
{
	/**
	 * Save historic
	 *
	 * @param dbPool
	 * @param conn
	 * @param codTipoDocumento
	 * @param codEstado
	 * @param fecCambio
	 * @param observaciones
	 * @param nElement
	 * @param nUser
	 *
	 * @return boolean TRUE succesful operation
	 * @throws SQLException
	 *
	 */
	public static boolean saveHistoric(Pool dbPool, Connection conn, String codTipoDocumento,
									   String codEstado, java.util.Date fecCambio,
									   String observaciones,long nElement, long nUser) throws SQLException 
	{

		// Builds one CencmbHistoricos row and inserts it on conn. The returned flag is exactly
		// what insert reports. Any SQLException from newId or insert propagates to the caller,
		// since nothing is caught here.
		boolean booResult = false;
		CencmbHistoricos cmbHistoricos= null;

		// Taken from the system clock when the method runs, independently of fecCambio, and stored
		// through setFecHorActExtended below.
		java.sql.Date datActualTime = new java.sql.Date((new java.util.Date()).getTime());

		// Inserta el histórico

		cmbHistoricos = new CencmbHistoricos();

		// newId is called with the same connection that insert uses at the end, before any field
		// is filled.
		cmbHistoricos.newId(conn);
		cmbHistoricos.setCodTipoDocumento(codTipoDocumento);
		cmbHistoricos.setCodEstado(codEstado);
		// fecCambio is copied into a java.sql.Date by its millisecond value. A null fecCambio
		// throws NullPointerException here, before anything is inserted.
		cmbHistoricos.setFecCambio(new java.sql.Date(fecCambio.getTime()));
		cmbHistoricos.setObservaciones(observaciones);
		// Each test compares the whole code, case-sensitively, so at most one matches, and it
		// chooses the column that receives nElement. Example: "NOM" sets NPeticionesComb to
		// nElement, the same column as PCO and PRO. A code not listed, such as SHP in this
		// overload, still inserts a row with no element column set.
		if ("CCO".equals(codTipoDocumento))
			cmbHistoricos.setNContratos(nElement);
		if ("CSE".equals(codTipoDocumento))
			cmbHistoricos.setNContServicios(nElement);
		if ("PCO".equals(codTipoDocumento))
			cmbHistoricos.setNPeticionesComb(nElement);
		if ("PRO".equals(codTipoDocumento))
			cmbHistoricos.setNPeticionesComb(nElement);
		if ("NOM".equals(codTipoDocumento))
			cmbHistoricos.setNPeticionesComb(nElement);
		if ("USU".equals(codTipoDocumento))
			cmbHistoricos.setNUnidadSumin(nElement);
		if ("ENT".equals(codTipoDocumento))
			cmbHistoricos.setNEntregas(nElement);
		if ("VEN".equals(codTipoDocumento))
			cmbHistoricos.setNEntregas(nElement);
		if ("CON".equals(codTipoDocumento))
			cmbHistoricos.setNConsumos(nElement);
		if ("CON_AUT".equals(codTipoDocumento))
			cmbHistoricos.setNConsumos(nElement);
		if ("EXP".equals(codTipoDocumento))
		    cmbHistoricos.setNEntregas(nElement);
		if ("FAC".equals(codTipoDocumento))
			cmbHistoricos.setNFacturas(nElement);
		if ("CPA".equals(codTipoDocumento))
			cmbHistoricos.setNComprPago(nElement);
		if ("PRE".equals(codTipoDocumento))
			cmbHistoricos.setNPrefacturas(nElement);
		if ("DES".equals(codTipoDocumento))
			cmbHistoricos.setNGrupoDesvios(nElement);
		if ("FMP".equals(codTipoDocumento))
			cmbHistoricos.setNFactMulticoncVersion(nElement);
		if ("SEG".equals(codTipoDocumento))
			cmbHistoricos.setNSegregacion(nElement);
		if ("PROV".equals(codTipoDocumento))
			cmbHistoricos.setNProvision(nElement);
		// The same nUser fills both the user and the process-user columns.
		cmbHistoricos.setFecHorActExtended(datActualTime);
		cmbHistoricos.setNUsuario(nUser);
		cmbHistoricos.setNUsuarioProceso(nUser);

		booResult=cmbHistoricos.insert(conn);

		return booResult;
	}

	/**
	 * Save historic
	 *
	 * @param conn
	 * @param codTipoDocumento
	 * @param codEstado
	 * @param fecCambio
	 * @param observaciones
	 * @param nElement
	 * @param nUser
	 * Communication to the database was made by means of the connection received as parameter.
	 *
	 * @return boolean TRUE succesful operation
	 * @throws SQLException
	 *
	 */
	public static boolean saveHistoric(Connection conn,String codTipoDocumento,
									   String codEstado, java.util.Date fecCambio,
									   String observaciones,long nElement,long nUser) throws SQLException 
	{

		// Same steps as the overload that also takes a Pool. The code-to-column mapping is
		// identical except that this one also maps SHP.
		boolean booResult = false;
		CencmbHistoricos cmbHistoricos= null;

		java.sql.Date datActualTime = new java.sql.Date((new java.util.Date()).getTime());

		// Inserta el histórico

		cmbHistoricos = new CencmbHistoricos();

		cmbHistoricos.newId(conn);
		cmbHistoricos.setCodTipoDocumento(codTipoDocumento);
		cmbHistoricos.setCodEstado(codEstado);
		// As in the other java.util.Date overloads, a null fecCambio fails here with
		// NullPointerException.
		cmbHistoricos.setFecCambio(new java.sql.Date(fecCambio.getTime()));
		cmbHistoricos.setObservaciones(observaciones);
		if ("CCO".equals(codTipoDocumento))
			cmbHistoricos.setNContratos(nElement);
		if ("CSE".equals(codTipoDocumento))
			cmbHistoricos.setNContServicios(nElement);
		if ("PCO".equals(codTipoDocumento))
			cmbHistoricos.setNPeticionesComb(nElement);
		if ("PRO".equals(codTipoDocumento))
			cmbHistoricos.setNPeticionesComb(nElement);
		if ("NOM".equals(codTipoDocumento))
			cmbHistoricos.setNPeticionesComb(nElement);
		if ("USU".equals(codTipoDocumento))
			cmbHistoricos.setNUnidadSumin(nElement);
		if ("ENT".equals(codTipoDocumento))
			cmbHistoricos.setNEntregas(nElement);
		if ("VEN".equals(codTipoDocumento))
			cmbHistoricos.setNEntregas(nElement);
		if ("CON".equals(codTipoDocumento))
			cmbHistoricos.setNConsumos(nElement);
		if ("CON_AUT".equals(codTipoDocumento))
			cmbHistoricos.setNConsumos(nElement);
		if ("EXP".equals(codTipoDocumento))
		    cmbHistoricos.setNEntregas(nElement);
		if ("FAC".equals(codTipoDocumento))
			cmbHistoricos.setNFacturas(nElement);
		if ("CPA".equals(codTipoDocumento))
			cmbHistoricos.setNComprPago(nElement);
		if ("PRE".equals(codTipoDocumento))
			cmbHistoricos.setNPrefacturas(nElement);
		if ("DES".equals(codTipoDocumento))
			cmbHistoricos.setNGrupoDesvios(nElement);
		if ("FMP".equals(codTipoDocumento))
			cmbHistoricos.setNFactMulticoncVersion(nElement);
		// Among the save methods, SHP is mapped only in this overload, to setNShipment.
		if ("SHP".equals(codTipoDocumento))
			cmbHistoricos.setNShipment(nElement);
		if ("SEG".equals(codTipoDocumento))
			cmbHistoricos.setNSegregacion(nElement);
		if ("PROV".equals(codTipoDocumento))
			cmbHistoricos.setNProvision(nElement);
		cmbHistoricos.setFecHorActExtended(datActualTime);
		cmbHistoricos.setNUsuario(nUser);
		cmbHistoricos.setNUsuarioProceso(nUser);

		booResult=cmbHistoricos.insert(conn);

		return booResult;
	}

	/**
	 * Save historic with version
	 *
	 * @param dbPool
	 * @param conn
	 * @param codTipoDocumento
	 * @param codEstado
	 * @param fecCambio
	 * @param observaciones
	 * @param nElement
	 * @param nUser
	 * @param version
	 *
	 * @return boolean TRUE succesful operation
	 * @throws SQLException
	 *
	 */
	public static boolean saveHistoricWithVersion(Pool dbPool,
												  Connection conn, 
												  String codTipoDocumento,
												  String codEstado, 
												  java.util.Date fecCambio,
												  String observaciones,
												  long nElement, 
												  long nUser,
												  long version)
		throws SQLException 
	{
		// Like saveHistoric, but it can also write a version number. CON, CON_AUT and SHP are not
		// mapped here, so for those codes the row is inserted without an element column.
		boolean booResult = false;
		CencmbHistoricos cmbHistoricos= null;

		java.sql.Date datActualTime = new java.sql.Date((new java.util.Date()).getTime());

		// Inserta el histórico

		cmbHistoricos = new CencmbHistoricos();

		cmbHistoricos.newId(conn);
		cmbHistoricos.setCodTipoDocumento(codTipoDocumento);
		cmbHistoricos.setCodEstado(codEstado);
		cmbHistoricos.setFecCambio(new java.sql.Date(fecCambio.getTime()));
		cmbHistoricos.setObservaciones(observaciones);
		// A version of zero or below is not written, so 0 can be passed for a row without a
		// version. Example: version 3 is stored through setCodVersion, version 0 is skipped.
		if (version > 0)
		{
			cmbHistoricos.setCodVersion(version);
		}
		if ("CCO".equals(codTipoDocumento))
			cmbHistoricos.setNContratos(nElement);
		if ("CSE".equals(codTipoDocumento))
			cmbHistoricos.setNContServicios(nElement);
		if ("PCO".equals(codTipoDocumento))
			cmbHistoricos.setNPeticionesComb(nElement);
		if ("PRO".equals(codTipoDocumento))
			cmbHistoricos.setNPeticionesComb(nElement);
		if ("NOM".equals(codTipoDocumento))
			cmbHistoricos.setNPeticionesComb(nElement);
		if ("USU".equals(codTipoDocumento))
			cmbHistoricos.setNUnidadSumin(nElement);
		if ("ENT".equals(codTipoDocumento))
			cmbHistoricos.setNEntregas(nElement);
		if ("VEN".equals(codTipoDocumento))
			cmbHistoricos.setNEntregas(nElement);
		if ("EXP".equals(codTipoDocumento))
			cmbHistoricos.setNEntregas(nElement);
		if ("FAC".equals(codTipoDocumento))
			cmbHistoricos.setNFacturas(nElement);
		if ("CPA".equals(codTipoDocumento))
			cmbHistoricos.setNComprPago(nElement);
		if ("PRE".equals(codTipoDocumento))
			cmbHistoricos.setNPrefacturas(nElement);
		if ("DES".equals(codTipoDocumento))
			cmbHistoricos.setNGrupoDesvios(nElement);
		if ("FMP".equals(codTipoDocumento))
			cmbHistoricos.setNFactMulticoncVersion(nElement);
		if ("SEG".equals(codTipoDocumento))
			cmbHistoricos.setNSegregacion(nElement);
		if ("PROV".equals(codTipoDocumento))
			cmbHistoricos.setNProvision(nElement);
		cmbHistoricos.setFecHorActExtended(datActualTime);
		cmbHistoricos.setNUsuario(nUser);
		cmbHistoricos.setNUsuarioProceso(nUser);

		booResult=cmbHistoricos.insert(conn);

		return booResult;
	}

	/**
	 * Save historic with version
	 *
	 * @param conn
	 * @param codTipoDocumento
	 * @param codEstado
	 * @param datFecCambio
	 * @param observaciones
	 * @param motivoCambio
	 * @param element
	 * @param user
	 * @param version
	 *
	 * @return boolean TRUE succesful operation
	 * @throws SQLException
	 *
	 */
	public static boolean saveHistoricWithVersion(Connection conn, 
												  String codTipoDocumento,
												  String codEstado, 
												  java.sql.Date datFecCambio,
												  String observaciones,
												  String motivoCambio,
												  long element, 
												  long user,
												  long version)
		throws SQLException 
	{
		// Unlike the other save methods, this one receives the change date already as
		// java.sql.Date and stores a motivoCambio. It always writes the version and maps LOT to
		// setNEntregasLote. CON, CON_AUT and SHP are not mapped.
		Log log = Log.getInstance();
		log.trace("Inicio saveHistoricWithVersion");
		boolean booResult = false;
		CencmbHistoricos cmbHistoricos= null;

		java.sql.Date datActualTime = new java.sql.Date ((new java.util.Date()).getTime());

		// Inserta el histórico

		cmbHistoricos = new CencmbHistoricos();

		cmbHistoricos.newId(conn);
		cmbHistoricos.setCodTipoDocumento(codTipoDocumento);
		cmbHistoricos.setCodEstado(codEstado);
		
		// datFecCambio is passed straight through, so a null value reaches setFecCambio rather
		// than failing here as in the java.util.Date overloads.
		cmbHistoricos.setFecCambio(datFecCambio);
		cmbHistoricos.setObservaciones(observaciones);
		// Written unconditionally, so a version of 0 is stored too, unlike the Pool overload,
		// which skips values of zero or below.
		cmbHistoricos.setCodVersion(version);
		cmbHistoricos.setMotivoCambio(motivoCambio);
		
		if ("CCO".equals(codTipoDocumento))
			cmbHistoricos.setNContratos(element);
		if ("CSE".equals(codTipoDocumento))
			cmbHistoricos.setNContServicios(element);
		if ("PCO".equals(codTipoDocumento))
			cmbHistoricos.setNPeticionesComb(element);
		if ("PRO".equals(codTipoDocumento))
			cmbHistoricos.setNPeticionesComb(element);
		if ("NOM".equals(codTipoDocumento))
			cmbHistoricos.setNPeticionesComb(element);
		if ("USU".equals(codTipoDocumento))
			cmbHistoricos.setNUnidadSumin(element);
		if ("ENT".equals(codTipoDocumento))
			cmbHistoricos.setNEntregas(element);
		if ("VEN".equals(codTipoDocumento))
			cmbHistoricos.setNEntregas(element);
		if ("EXP".equals(codTipoDocumento))
			cmbHistoricos.setNEntregas(element);
		if ("FAC".equals(codTipoDocumento))
			cmbHistoricos.setNFacturas(element);
		if ("CPA".equals(codTipoDocumento))
			cmbHistoricos.setNComprPago(element);
		if ("PRE".equals(codTipoDocumento))
			cmbHistoricos.setNPrefacturas(element);
		if ("LOT".equals(codTipoDocumento))
			cmbHistoricos.setNEntregasLote(element);
		if ("DES".equals(codTipoDocumento))
			cmbHistoricos.setNGrupoDesvios(element);
		if ("FMP".equals(codTipoDocumento))
			cmbHistoricos.setNFactMulticoncVersion(element);
		if ("SEG".equals(codTipoDocumento))
			cmbHistoricos.setNSegregacion(element);
		if ("PROV".equals(codTipoDocumento))
			cmbHistoricos.setNProvision(element);
		cmbHistoricos.setFecHorActExtended(datActualTime);
		cmbHistoricos.setNUsuario(user);
		cmbHistoricos.setNUsuarioProceso(user);

		// The new N_HISTORICO is traced only when insert reports success, and the start and end
		// traces bracket the whole call.
		booResult=cmbHistoricos.insert(conn);
		if (booResult)
		{
			log.trace("Insertado nuevo registro histórico N_HISTORICO = " + cmbHistoricos.getNHistorico());
		}
		log.trace("Fin saveHistoricWithVersion");
		return booResult;
	}

	/**
	 * Delete Historics
	 * @param conn DB Connection
	 * @param codTipoDocumento Document Code
	 * @param nElement Document Identifier
	 * @return TRUE operation done succesful
	 * @throws GcgcCorruptedRegisterException
	 * @throws SQLException
	 */
	public static boolean deleteHistoric(Connection conn, String codTipoDocumento, long nElement)
		throws GcgcCorruptedRegisterException, SQLException 
	{
		// booResult starts false, so an unrecognised code returns false below. A recognised code
		// whose search finds no rows returns true.
		boolean booResult=false;
		String strWhere="";

		// Each recognised code yields one equality test on that document's key column, with the
		// identifier appended as a number. Example: ("VEN", 42) gives N_ENTREGAS = 42.
		if ("CCO".equals(codTipoDocumento))
			strWhere="N_CONTRATOS = "+nElement;
		if ("CSE".equals(codTipoDocumento))
			strWhere="N_CONT_SERVICIOS = "+nElement;
		if ("PCO".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement;
		if ("PRO".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement;
		if ("NOM".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement;
		if ("USU".equals(codTipoDocumento))
			strWhere="N_UNIDAD_SUMIN = "+nElement;
		if ("ENT".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement;
		if ("VEN".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement;
		if ("EXP".equals(codTipoDocumento))
		    strWhere="N_ENTREGAS = "+nElement;
		if ("FAC".equals(codTipoDocumento))
			strWhere="N_FACTURAS = "+nElement;
		if ("CPA".equals(codTipoDocumento))
			strWhere="N_COMPR_PAGO = "+nElement;
		if ("PRE".equals(codTipoDocumento))
			strWhere="N_PREFACTURAS = "+nElement;

		if ("LOT".equals(codTipoDocumento))
			strWhere="N_ENTREGAS_LOTE = "+nElement;

		if ("CON".equals(codTipoDocumento))
			strWhere="N_CONSUMOS = "+nElement;
		
		if ("CON_AUT".equals(codTipoDocumento))
			strWhere="N_CONSUMOS = "+nElement;

		if ("DES".equals(codTipoDocumento))
		strWhere="N_GRUPO_DESVIOS = "+nElement;

		// An empty strWhere means none of the codes tested above matched, so no search or delete
		// is run.
		if ("".equals(strWhere))
			return booResult;

		if ("FMP".equals(codTipoDocumento))
			strWhere="N_FACT_MULTICONC_VERSION = "+nElement;

		// The type code is always appended, so types that share a key column are deleted only for
		// the given type. Example: ("ENT", 42) becomes N_ENTREGAS = 42 AND COD_TIPO_DOCUMENTO =
		// 'ENT', leaving VEN and EXP rows with the same number.
		strWhere += " AND COD_TIPO_DOCUMENTO = '"+codTipoDocumento+"'";

		// No ordering is requested, since every matching row is deleted one by one.
		List listLista=CencmbHistoricos.search(conn,strWhere,"");

		// Nothing to delete
		if (listLista==null || listLista.isEmpty()) return true;

		// Each matching row is deleted in turn, and booResult keeps only the last delete's result.
		// Example: deletes returning true, false, true make the method return true. A thrown
		// exception stops the loop, and rows deleted before it are not restored by this method.
		for (int index=0;index<listLista.size();index++)
		{
			CencmbHistoricos registro=(CencmbHistoricos)listLista.get(index);
			booResult=registro.delete(conn);
		}

		return booResult;
	}


	/**
	 * Delete Historics
	 * @param conn DB Connection
	 * @param codTipoDocumento Document Code
	 * @param nElement1 Document Identifier
	 * @param nElement2 Document Version
	 * @return TRUE operation done succesful
	 * @throws GcgcCorruptedRegisterException
	 * @throws SQLException
	 */
	public static boolean deleteHistoric(Connection conn, String codTipoDocumento, long nElement1, long nElement2)
		throws GcgcCorruptedRegisterException, SQLException 
	{
		// booResult starts true here, so an unrecognised code and a search with no rows both
		// return true.
		boolean booResult=true;
		String strWhere="";

		if ("CCO".equals(codTipoDocumento))
			strWhere="N_CONTRATOS = "+nElement1;
		if ("CSE".equals(codTipoDocumento))
			strWhere="N_CONT_SERVICIOS = "+nElement1;
		if ("PCO".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("PRO".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("NOM".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("USU".equals(codTipoDocumento))
			strWhere="N_UNIDAD_SUMIN = "+nElement1;
		// For versioned types the version joins the key. Example: ("FAC", 7, 2) gives N_FACTURAS =
		// 7 AND COD_VERSION = 2. CCO, CSE, PCO, PRO, NOM, USU, CON, CON_AUT and DES ignore
		// nElement2, so all their rows for that identifier are deleted.
		if ("ENT".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("VEN".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("EXP".equals(codTipoDocumento))
		    strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("FAC".equals(codTipoDocumento))
			strWhere="N_FACTURAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("CPA".equals(codTipoDocumento))
			strWhere="N_COMPR_PAGO = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("PRE".equals(codTipoDocumento))
			strWhere="N_PREFACTURAS = "+nElement1 + " AND COD_VERSION = "+nElement2;

		if ("LOT".equals(codTipoDocumento))
			strWhere="N_ENTREGAS_LOTE = "+nElement1 + " AND COD_VERSION = "+nElement2;

		if ("CON".equals(codTipoDocumento))
			strWhere="N_CONSUMOS = "+nElement1;

		if ("CON_AUT".equals(codTipoDocumento))
			strWhere="N_CONSUMOS = "+nElement1;

		if ("DES".equals(codTipoDocumento))
		strWhere="N_GRUPO_DESVIOS = "+nElement1;

		// FMP is tested before the empty check, so it is deleted by identifier and version like
		// the other versioned types.
		if ("FMP".equals(codTipoDocumento))
			strWhere="N_FACT_MULTICONC_VERSION = "+nElement1+" AND COD_VERSION = "+nElement2;

		if ("".equals(strWhere))
			return booResult;

		strWhere += " AND COD_TIPO_DOCUMENTO = '"+codTipoDocumento+"'";

		List vecLista=CencmbHistoricos.search(conn,strWhere,"");

		// Nothing to delete
		if (vecLista==null || vecLista.isEmpty()) return booResult;

		// As in the other overloads, the returned flag is that of the last delete only.
		for (int index=0;index<vecLista.size();index++)
		{
			CencmbHistoricos registro=(CencmbHistoricos)vecLista.get(index);
			booResult=registro.delete(conn);
		}

		return booResult;
	}

	/**
	 * Delete Historics
	 * @param conn DB Connection
	 * @param codTipoDocumento Document Code
	 * @param nElement1 Document Identifier
	 * @param nElement2 Document Version
	 * @param estado State code
	 * @return TRUE operation done succesful
	 * @throws GcgcCorruptedRegisterException
	 * @throws SQLException
	 */
	public static boolean deleteHistoric(Connection conn, String codTipoDocumento, long nElement1, long nElement2, String estado)
		throws GcgcCorruptedRegisterException, SQLException 
	{
		// Same key building as the four-argument overload, narrowed further to rows whose
		// COD_ESTADO equals estado. Only history rows in that state are deleted.
		boolean booResult=true;
		String strWhere="";

		if ("CCO".equals(codTipoDocumento))
			strWhere="N_CONTRATOS = "+nElement1;
		if ("CSE".equals(codTipoDocumento))
			strWhere="N_CONT_SERVICIOS = "+nElement1;
		if ("PCO".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("PRO".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("NOM".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("USU".equals(codTipoDocumento))
			strWhere="N_UNIDAD_SUMIN = "+nElement1;
		if ("ENT".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("VEN".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("EXP".equals(codTipoDocumento))
		    strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("FAC".equals(codTipoDocumento))
			strWhere="N_FACTURAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("CPA".equals(codTipoDocumento))
			strWhere="N_COMPR_PAGO = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("PRE".equals(codTipoDocumento))
			strWhere="N_PREFACTURAS = "+nElement1 + " AND COD_VERSION = "+nElement2;

		if ("LOT".equals(codTipoDocumento))
			strWhere="N_ENTREGAS_LOTE = "+nElement1 + " AND COD_VERSION = "+nElement2;

		if ("CON".equals(codTipoDocumento))
			strWhere="N_CONSUMOS = "+nElement1;

		if ("CON_AUT".equals(codTipoDocumento))
			strWhere="N_CONSUMOS = "+nElement1;

		if ("DES".equals(codTipoDocumento))
		strWhere="N_GRUPO_DESVIOS = "+nElement1;

		if ("FMP".equals(codTipoDocumento))
			strWhere="N_FACT_MULTICONC_VERSION = "+nElement1+" AND COD_VERSION = "+nElement2;

		// Types with no case above return true without touching the table.
		if ("".equals(strWhere))
			return booResult;

		// Example: ("ENT", 5, 1, "REC") yields N_ENTREGAS = 5 AND COD_VERSION = 1 AND
		// COD_TIPO_DOCUMENTO = 'ENT' AND COD_ESTADO = 'REC'. An estado such as A'B is written as
		// 'A''B'.
		strWhere += " AND COD_TIPO_DOCUMENTO = '"+codTipoDocumento+"'";
		// Escape quotes so the state value cannot alter the query
		strWhere += " AND COD_ESTADO = '"+(estado == null ? null : estado.replace("'", "''"))+"'";

		List vecLista=CencmbHistoricos.search(conn,strWhere,"");

		// Nothing to delete
		if (vecLista==null || vecLista.isEmpty()) return booResult;

		for (int index=0;index<vecLista.size();index++)
		{
			CencmbHistoricos registro=(CencmbHistoricos)vecLista.get(index);
			booResult=registro.delete(conn);
		}

		return booResult;
	}

	/**
	 * Returns the motivoCambio of the newest history row for the document, or null when nothing
	 * matches. CCO, CSE, PCO, PRO, NOM, USU, FAC and DES filter by identifier only. ENT, VEN, EXP,
	 * CPA, PRE, LOT and FMP also require COD_VERSION = nElement2. CON and CON_AUT have no case, so
	 * strWhere stays null when it is passed to search. Unlike the delete methods, no
	 * COD_TIPO_DOCUMENTO condition is added.
	 */
	public static String getMotivoHistoric(Connection conn, String codTipoDocumento, long nElement1, long nElement2)
		throws SQLException 
	{
		// Get last historic to obtain motivo if necessary
		CencmbHistoricos cmbHco             = new CencmbHistoricos();
		List listHistorics                  = new ArrayList();
		String strWhere                     = null;

		if ("CCO".equals(codTipoDocumento))
			strWhere="N_CONTRATOS = "+nElement1;
		if ("CSE".equals(codTipoDocumento))
			strWhere="N_CONT_SERVICIOS = "+nElement1;
		if ("PCO".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("PRO".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("NOM".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("USU".equals(codTipoDocumento))
			strWhere="N_UNIDAD_SUMIN = "+nElement1;
		if ("ENT".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("VEN".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("EXP".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("FAC".equals(codTipoDocumento))
			strWhere="N_FACTURAS = "+nElement1;
		if ("CPA".equals(codTipoDocumento))
			strWhere="N_COMPR_PAGO = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("PRE".equals(codTipoDocumento))
			strWhere="N_PREFACTURAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("LOT".equals(codTipoDocumento))
			strWhere="N_ENTREGAS_LOTE = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("DES".equals(codTipoDocumento))
			strWhere="N_GRUPO_DESVIOS = "+nElement1;
		if("FMP".equals(codTipoDocumento))
			strWhere="N_FACT_MULTICONC_VERSION = "+nElement1+" AND COD_VERSION = "+nElement2;


		// Newest change date first, with ties broken by the higher N_HISTORICO, so get(0) is the
		// latest row. Example: two rows on the same FEC_CAMBIO with N_HISTORICO 10 and 12 put 12
		// first.
		String strOrderBy                   = " FEC_CAMBIO DESC, N_HISTORICO DESC";

		listHistorics = CencmbHistoricos.search(conn,strWhere,strOrderBy);

		// isEmpty is called on the search result directly, so search must return a list rather
		// than null here.
		if (!listHistorics.isEmpty()) {
			cmbHco    = (CencmbHistoricos) listHistorics.get(0);
			return cmbHco.getMotivoCambio();
		}
		return null;
	}
	
	/**
	 * Obtener el motivo del rechazo de un histórico
	 * @param conn Conexión con la base de datos
	 * @param codTipoDocumento Código del tipo de documento
	 * @param nElement1 Código del documento
	 * @param nElement2 Código de la versión del documento
	 * @return Devuelve un String con el motivo del rechazo
	 * @throws SQLException Exception de sql
	 */
	public static String getHistoricoMotivoRechazo(Connection conn, String codTipoDocumento, long nElement1, long nElement2)
			throws SQLException 
		
	{
		// Get last historic to obtain motivo if necessary
		CencmbHistoricos cmbHco             = new CencmbHistoricos();
		// Only ENT, VEN, EXP and LOT get a filter, each by identifier and version. Any other code
		// leaves strWhere null and skips the state conditions below.
		List listHistorics                  = new ArrayList();
		String strWhere                     = null;

		if ("ENT".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("VEN".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("EXP".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("LOT".equals(codTipoDocumento))
			strWhere="N_ENTREGAS_LOTE = "+nElement1 + " AND COD_VERSION = "+nElement2;
		// Only rows in state REC are considered, so the reason returned is the one stored on the
		// most recent REC row for that version. Example: ("LOT", 9, 1) searches N_ENTREGAS_LOTE =
		// 9 AND COD_VERSION = 1 AND COD_ESTADO = 'REC'.
		if ("ENT".equals(codTipoDocumento) || "EXP".equals(codTipoDocumento) || "VEN".equals(codTipoDocumento))
		{
			strWhere=strWhere + " AND COD_ESTADO = 'REC'";
		}
		if("LOT".equals(codTipoDocumento))
		{
			strWhere=strWhere + " AND COD_ESTADO = 'REC'"; 
		}

		// Sorted by the FEC_HOR_ACT column rather than FEC_CAMBIO as the other readers do, with
		// the higher N_HISTORICO breaking ties.
		String strOrderBy                   = " FEC_HOR_ACT DESC, N_HISTORICO DESC";

		listHistorics = CencmbHistoricos.search(conn,strWhere,strOrderBy);
		if (listHistorics.size() != 0) 
		{
			cmbHco    = (CencmbHistoricos) listHistorics.get(0);
			return cmbHco.getMotivoCambio();
		}
		return null;
	}

	// Get last historic
	public static CencmbHistoricos getHistorico(Connection conn, String codTipoDocumento, long nElement1, long nElement2)
		throws SQLException 
	{
		// A new, empty CencmbHistoricos is returned unchanged when no row matches. Callers get an
		// object instead of null and must inspect its fields to know whether a row was found.
		CencmbHistoricos cmbHco             = new CencmbHistoricos();
		List listHistorics                  = new ArrayList();
		String strWhere                     = null;

		if ("CCO".equals(codTipoDocumento))
			strWhere="N_CONTRATOS = "+nElement1;
		if ("CSE".equals(codTipoDocumento))
			strWhere="N_CONT_SERVICIOS = "+nElement1;
		if ("PCO".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("PRO".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("NOM".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("USU".equals(codTipoDocumento))
			strWhere="N_UNIDAD_SUMIN = "+nElement1;
		if ("ENT".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("VEN".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("EXP".equals(codTipoDocumento))
		    strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		// FAC and FMP match on the identifier only here, so nElement2 does not restrict their
		// rows, unlike in the four-argument deleteHistoric.
		if ("FAC".equals(codTipoDocumento))
			strWhere="N_FACTURAS = "+nElement1;
		if ("CPA".equals(codTipoDocumento))
			strWhere="N_COMPR_PAGO = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("PRE".equals(codTipoDocumento))
			strWhere="N_PREFACTURAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("LOT".equals(codTipoDocumento))
		    strWhere="N_ENTREGAS_LOTE = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("DES".equals(codTipoDocumento))
			strWhere="N_GRUPO_DESVIOS = "+nElement1;
		if("FMP".equals(codTipoDocumento))
			strWhere="N_FACT_MULTICONC_VERSION = "+nElement1;


		String strOrderBy                   = " FEC_CAMBIO DESC, N_HISTORICO DESC";

		listHistorics = CencmbHistoricos.search(conn,strWhere,strOrderBy);

		if (listHistorics.isEmpty()) return cmbHco;

		// With FEC_CAMBIO DESC, N_HISTORICO DESC ordering, index 0 is the newest change for the
		// document.
		cmbHco = (CencmbHistoricos)listHistorics.get(0);

		return cmbHco;
	}

	// Get historic at the given position, newest first
	public static CencmbHistoricos getHistorico(Connection conn, String codTipoDocumento, long nElement1, long nElement2, int pos)
		throws SQLException 
	{
		// Same filter and order as getHistorico without pos, but returns the row at index pos,
		// counting from 0 at the newest. Example: with four matches, pos 1 is the second newest
		// and pos 4 returns the empty object.
		CencmbHistoricos cmbHco             = new CencmbHistoricos();
		List listHistorics                  = new ArrayList();
		String strWhere                     = null;

		if ("CCO".equals(codTipoDocumento))
			strWhere="N_CONTRATOS = "+nElement1;
		if ("CSE".equals(codTipoDocumento))
			strWhere="N_CONT_SERVICIOS = "+nElement1;
		if ("PCO".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("PRO".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("NOM".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("USU".equals(codTipoDocumento))
			strWhere="N_UNIDAD_SUMIN = "+nElement1;
		if ("ENT".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("VEN".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("EXP".equals(codTipoDocumento))
		    strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("FAC".equals(codTipoDocumento))
			strWhere="N_FACTURAS = "+nElement1;
		if ("CPA".equals(codTipoDocumento))
			strWhere="N_COMPR_PAGO = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("PRE".equals(codTipoDocumento))
			strWhere="N_PREFACTURAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("LOT".equals(codTipoDocumento))
			strWhere="N_ENTREGAS_LOTE = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("DES".equals(codTipoDocumento))
			strWhere="N_GRUPO_DESVIOS = "+nElement1;
		if ("FMP".equals(codTipoDocumento))
			strWhere="N_FACT_MULTICONC_VERSION = "+nElement1;

		String strOrderBy                   = " FEC_CAMBIO DESC, N_HISTORICO DESC";

		listHistorics = CencmbHistoricos.search(conn,strWhere,strOrderBy);

		// pos must not be negative. Values at or past the list size fall back to the empty object
		// instead of throwing.
		if (listHistorics.isEmpty() || (pos >= listHistorics.size())) return cmbHco;

		cmbHco = (CencmbHistoricos)listHistorics.get(pos);

		return cmbHco;
	}


	// Get historic at the given position, ordered by N_HISTORICO descending
	public static CencmbHistoricos getHistoricoOrderByNHistorico(Connection conn, String codTipoDocumento, long nElement1, long nElement2, int pos)
		throws SQLException 
	{
		// Same filter as getHistorico, but ordered only by N_HISTORICO descending, so FEC_CAMBIO
		// plays no part. A row with a higher N_HISTORICO but an older FEC_CAMBIO comes first here,
		// while getHistorico with pos would place it later.
		CencmbHistoricos cmbHco             = new CencmbHistoricos();
		List listHistorics                  = new ArrayList();
		String strWhere                     = null;

		if ("CCO".equals(codTipoDocumento))
			strWhere="N_CONTRATOS = "+nElement1;
		if ("CSE".equals(codTipoDocumento))
			strWhere="N_CONT_SERVICIOS = "+nElement1;
		if ("PCO".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("PRO".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("NOM".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("USU".equals(codTipoDocumento))
			strWhere="N_UNIDAD_SUMIN = "+nElement1;
		if ("ENT".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("VEN".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("EXP".equals(codTipoDocumento))
		    strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("FAC".equals(codTipoDocumento))
			strWhere="N_FACTURAS = "+nElement1;
		if ("CPA".equals(codTipoDocumento))
			strWhere="N_COMPR_PAGO = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("PRE".equals(codTipoDocumento))
			strWhere="N_PREFACTURAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("LOT".equals(codTipoDocumento))
			strWhere="N_ENTREGAS_LOTE = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("DES".equals(codTipoDocumento))
			strWhere="N_GRUPO_DESVIOS = "+nElement1;
		if ("FMP".equals(codTipoDocumento))
			strWhere="N_FACT_MULTICONC_VERSION = "+nElement1;

		String strOrderBy                   = " N_HISTORICO DESC";

		listHistorics = CencmbHistoricos.search(conn,strWhere,strOrderBy);

		if (listHistorics.isEmpty() || (pos >= listHistorics.size())) return cmbHco;

		cmbHco = (CencmbHistoricos)listHistorics.get(pos);

		return cmbHco;
	}

	/**
	 * Devuelve el último histórico con estado válido
	 * del documento de cmb pasado como parámetro
	 * de la versión pasada como parámetro
	 * 
	 * 
	 * @param conn
	 * @param codTipoDocumento
	 * @param nElement1
	 * @param nElement2
	 * @return el histórico encontrado, o uno con estado NOR si no hay ninguno válido
	 * @throws SQLException
	 */
	public static CencmbHistoricos getPreviousValidHistorico(Connection conn, String codTipoDocumento, long nElement1, long nElement2)
		throws SQLException 
	{
		// Walks the document's history from newest to oldest and returns the first row whose state
		// is accepted for its type.
		List listHistorics                  = new ArrayList();
		CencmbHistoricos cmbHco             = new CencmbHistoricos();
		String strWhere                     = null;
		String strOrderBy                   = " FEC_CAMBIO DESC, N_HISTORICO DESC";

		if ("CCO".equals(codTipoDocumento))
			strWhere="N_CONTRATOS = "+nElement1;
		if ("CSE".equals(codTipoDocumento))
			strWhere="N_CONT_SERVICIOS = "+nElement1;
		if ("PCO".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("PRO".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("NOM".equals(codTipoDocumento))
			strWhere="N_PETICIONES_COMB = "+nElement1;
		if ("USU".equals(codTipoDocumento))
			strWhere="N_UNIDAD_SUMIN = "+nElement1;
		if ("ENT".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("VEN".equals(codTipoDocumento))
			strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("EXP".equals(codTipoDocumento))
		    strWhere="N_ENTREGAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("FAC".equals(codTipoDocumento))
			strWhere="N_FACTURAS = "+nElement1;
		if ("CPA".equals(codTipoDocumento))
			strWhere="N_COMPR_PAGO = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("PRE".equals(codTipoDocumento))
			strWhere="N_PREFACTURAS = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("LOT".equals(codTipoDocumento))
			strWhere="N_ENTREGAS_LOTE = "+nElement1 + " AND COD_VERSION = "+nElement2;
		if ("DES".equals(codTipoDocumento))
			strWhere="N_GRUPO_DESVIOS = "+nElement1;
		if ("FMP".equals(codTipoDocumento))
			strWhere="N_FACT_MULTICONC_VERSION = "+nElement1;

		// This search is used only for its size. Each row is re-read below through getHistorico
		// with the same filter and the same FEC_CAMBIO DESC, N_HISTORICO DESC order, so index i
		// addresses the same position in both results as long as the rows do not change in
		// between.
		listHistorics = CencmbHistoricos.search(conn,strWhere,strOrderBy);

		for (int i=0; i<listHistorics.size(); i++)
		{
			cmbHco = CenCmbSaveHistoric.getHistorico(conn, codTipoDocumento, nElement1, nElement2, i);
			
			// For ENT and VEN the accepted states are LEV, CON, NOR and TRA. getCodEstado must not
			// return null, since equals is called on its result. Example: newest-first states REC,
			// REC, CON return the third row.
			if ("ENT".equals(codTipoDocumento) || "VEN".equals(codTipoDocumento))
			{
				if (			cmbHco.getCodEstado().equals("LEV") 
							||	cmbHco.getCodEstado().equals("CON") 
							|| 	cmbHco.getCodEstado().equals("NOR")
							|| 	cmbHco.getCodEstado().equals("TRA"))
				{
					return cmbHco;
				}
			}

			// LOT accepts the same states as ENT and VEN except TRA.
			if ("LOT".equals(codTipoDocumento))
			{
				if (			cmbHco.getCodEstado().equals("LEV") 
							||	cmbHco.getCodEstado().equals("CON") 
							|| 	cmbHco.getCodEstado().equals("NOR"))
				{
					return cmbHco;
				}
			}
		}

		// Reached when no row qualifies. cmbHco is then the last row fetched in the loop, the
		// oldest match, or the empty object when nothing matched. Codes other than ENT, VEN and
		// LOT never return inside the loop, so they always end here. newId is called on that
		// object before it is returned.
		cmbHco.newId(conn);
		// For ENT, VEN and LOT the state is forced to NOR, so those types receive NOR when no
		// accepted state exists. Other types keep whatever state the object already held.
		if (	"ENT".equals(codTipoDocumento)
				|| "VEN".equals(codTipoDocumento)
		)
		{
			cmbHco.setCodEstado("NOR");
		}
		
		if ("LOT".equals(codTipoDocumento))
		{
			cmbHco.setCodEstado("NOR");
		}

		return cmbHco; // Para los casos impensables que no encuentre
	}
}
