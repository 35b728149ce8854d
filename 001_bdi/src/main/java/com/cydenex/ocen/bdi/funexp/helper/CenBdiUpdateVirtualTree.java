/*
 * Creates, changes and deletes one virtual tree header row through the CenbdtArbolVirtual record,
 * using the connection and user taken from the request header. The constructor stores the tree id,
 * description and module, and each instance method reads the fields it needs. Any SQLException or
 * GcgcCorruptedRegisterException is logged and rethrown as a BusinessRuleException with code -100
 * and a message looked up in the error bundle. The static getIdMirrowTree needs no instance: it
 * resolves a tree id stored as a global constant and checks that this tree exists.
 */
package com.cydenex.ocen.bdi.funexp.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtArbolVirtual;
import com.cydenex.ocen.bdi.persistence.CenbdtArbolVirtualElem;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class CenBdiUpdateVirtualTree {

	// LITERALES PARA BUNDLE *********************************************************
	private static final String CEN_ERR_DATABASE="ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_CORRUPTED_DATA="CorruptedData";

	/**
	 * Key of the global constant row whose value holds the id of the duplicated tree;
	 * getIdMirrowTree searches on it.
	 */
	private static final String CTE_GLOBAL_MIRROW_TREE="BDI_MNTO_VIRTUAL_TREE";

	// PARAMETROS ENTRADA GENERICOS------------------------------------
	private Long _idArbol=null;
	private String _desArbol=null;
	private String _modArbol=null;

	// DATOS DE CABECERA
	CenRqHeaderData _header=null;

	// BUNDLE
	ResourceBundle _errorBundle = null;

	/**
	 * Constructor
	 */
	public CenBdiUpdateVirtualTree(Long idArbol, String desArbol,String modArbol,
			CenRqHeaderData header, ResourceBundle errorBundle)
	{
		// newVirtualTree ignores _idArbol because the record gets its id from newId, while
		// deleteVirtualTree reads only _idArbol.
		_idArbol=idArbol;
		_desArbol=desArbol;
		_modArbol=modArbol;
		_header= header;
		_errorBundle = errorBundle;
	}

	/**
	 * Insertar nuevo árbol virtual
	 */
	public Long newVirtualTree () throws BusinessRuleException{

		// Current time from the system clock, stored as the last-update stamp together with the
		// acting user's id.
		Date fecHorAct=new Date(System.currentTimeMillis());

		Log logInstance = Log.getInstance();
		CenbdtArbolVirtual arbolVirtual=new CenbdtArbolVirtual();

		try {

			// newId puts the primary key on the record before insert; the method returns that same
			// id at the end.
			arbolVirtual.newId(_header.getConn());
			arbolVirtual.setDesArbol(_desArbol);
			arbolVirtual.setModulo(_modArbol);
			arbolVirtual.setFecHorActExtended(fecHorAct);
			arbolVirtual.setCodUsuarioAct(Long.toString(_header.getUser().getId()));
			arbolVirtual.insert(_header.getConn());

		} catch (SQLException sqle) {
			logInstance.error("["+new java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+sqle.toString()+"]");
			// The cast means the bundle passed to the constructor must be a CenBdiResourceBundle,
			// or building the error itself fails with ClassCastException.
			throw new BusinessRuleException (-(100L), ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_DATABASE), sqle.toString());
		}

		return new Long(arbolVirtual.getIdArbol());

	}

	/**
	 * Modificar árbol virtual
	 */
	public void updateVirtualTree () throws BusinessRuleException{

		Date fecHorAct=new Date(System.currentTimeMillis());

		Log logInstance = Log.getInstance();
		CenbdtArbolVirtual arbolVirtual=null;

		try {

			// Loads the existing row by id, so description, module and audit fields are
			// overwritten while the other columns keep their stored values.
			arbolVirtual=CenbdtArbolVirtual.read(_header.getConn(), _idArbol);
			arbolVirtual.setDesArbol(_desArbol);
			arbolVirtual.setModulo(_modArbol);
			arbolVirtual.setFecHorActExtended(fecHorAct);
			arbolVirtual.setCodUsuarioAct(Long.toString(_header.getUser().getId()));
			arbolVirtual.update(_header.getConn());

		} catch (SQLException sqle) {
			logInstance.error("["+new java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+sqle.toString()+"]");
			throw new BusinessRuleException (-(100L), ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_DATABASE), sqle.toString());
		} catch (GcgcCorruptedRegisterException gcre) {
			logInstance.error("["+new java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+gcre.toString()+"]");
			// A corrupted row read is reported with the CorruptedData message rather than the
			// database one.
			throw new BusinessRuleException (-(100L), ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_CORRUPTED_DATA), gcre.toString());
		}

	}

	/**
	 * Borrar árbol virtual
	 */
	public void deleteVirtualTree () throws BusinessRuleException{

		Log logInstance = Log.getInstance();
		CenbdtArbolVirtual arbolVirtual=null;
		java.util.Collection listElem=null;
		java.util.Iterator i=null;
		CenbdtArbolVirtualElem elemArbol=null;

		try {

			// borrar los elementos del arbol virtual
			String stWhere="ID_ARBOL= '"+_idArbol+"'";
			// Every element row with this tree id is deleted before the tree row itself, so no
			// element rows for the removed tree are left behind.
			listElem=CenbdtArbolVirtualElem.search(_header.getConn(), stWhere, null);
			i=listElem.iterator();
			while (i.hasNext()){
				elemArbol=(CenbdtArbolVirtualElem)i.next();
				elemArbol.delete(_header.getConn());
			}

			// borrar el árbol
			arbolVirtual=CenbdtArbolVirtual.read(_header.getConn(), _idArbol);
			// The tree row is read first because delete works on a loaded record.
			arbolVirtual.delete(_header.getConn());

		} catch (SQLException sqle) {
			logInstance.error("["+new java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+sqle.toString()+"]");
			throw new BusinessRuleException (-(100L), ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_DATABASE), sqle.toString());
		} catch (GcgcCorruptedRegisterException gcre) {
			logInstance.error("["+new java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+gcre.toString()+"]");
			throw new BusinessRuleException (-(100L), ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_CORRUPTED_DATA), gcre.toString());
		}

	}

	/**
	 * Obtiene el id árbol virtual duplicado
	 */
	public static Long getIdMirrowTree (CenRqHeaderData header, ResourceBundle errorBundle) throws BusinessRuleException{

		Log logInstance = Log.getInstance();
		CenbdtGlobalCte globalCte=null;
		Long idMirrowTree =null;
		CenbdtArbolVirtual arbVir=null;

		java.util.Vector vecGlobalCte=null;
		try {
			// VALOR ARBOL DUPLICADO EN GLOBAL_CTE
			vecGlobalCte=CenbdtGlobalCte.search(header.getConn(), "global_cte = '"+CTE_GLOBAL_MIRROW_TREE+"'", null);
			// Only the first matching constant row is used; when none matches, globalCte stays
			// null and the method returns null.
			if ((vecGlobalCte!=null) && (vecGlobalCte.size()>0)){
				globalCte= (CenbdtGlobalCte)vecGlobalCte.elementAt(0);
			}

			// el id del arbol existe si global cte existe y tiene valor,
			// y además ese arbol tiene que existir en CENBDT_ARBOL_VIRTUAL
			if (globalCte!=null){
				// An empty value means no duplicated tree is configured; a non-numeric value makes
				// Long.valueOf throw NumberFormatException, which is not mapped to a
				// BusinessRuleException here.
				if (!globalCte.getValor().equals("")){
					idMirrowTree=	Long.valueOf(globalCte.getValor());
				}

				if (idMirrowTree!=null){
					// The configured id is kept only if the tree row exists. For example, a value
					// of "42" with no tree 42 makes the method log a warning and return null.
					arbVir=CenbdtArbolVirtual.read(header.getConn(), idMirrowTree);
					if (arbVir==null){
						idMirrowTree=null;
						logInstance.warning("["+new java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error [El árbol virtual no está definido en CENBDT_ARBOL_VIRTUAL]");
					}
				}
			}

			// Null comes back when the constant is missing, its value is empty or the tree is
			// missing.
			return idMirrowTree;

		} catch (SQLException sqle) {
			logInstance.error("["+new java.sql.Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+sqle.toString()+"]");
			throw new BusinessRuleException (-(100L), ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_DATABASE), sqle.toString());
		}

	}
}
