/*
 * Records one change to the element/inventory tree by inserting a row into CenbdtInterfUpdateTree.
 * updateTableModifyTree may reload the element and its inventory by id and copies their
 * identifying fields. It derives each state code through a private lookup that turns three boolean
 * flags plus a discriminator ('H' for the functional side, 'I' for the inventory side) into a
 * query on CenbdtRelacionesEstados. getIdInventario reads an element by id and returns the
 * inventory id stored on it.
 */
package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfUpdateTree;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.User;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CenBdiUpdateTableModifyTreeHelper {

    private static final String CEN_ERR_DATABASE                    = "ErrorWhileOperatingDatabase";

	/**
	 * When idEle is non-zero, the pElementos and pInventario arguments are discarded and replaced
	 * by database reads. With idEle zero, the caller's objects are used as given, so pElementos
	 * must then be non-null. codMovement must also be non-null, because equals is called on it.
	 */
	public static void updateTableModifyTree(Connection    conn,
											 CenBdiResourceBundle bundle,
											 User        user,
											 String      codMovement,
											 CenbdeElementos pElementos,
											 CenbdeInventario pInventario,
											 long idEle,
											 long idInv)
		throws CenBusinessRuleException, SQLException  {

        CenbdtInterfUpdateTree cenbdtUpdate = null;
        cenbdtUpdate = new CenbdtInterfUpdateTree();
		// The two values come from separate clock reads. The Date fills FecHorAct and the
		// Timestamp fills FecMovTs.
		Date                    datToday   = new Date(new java.util.Date().getTime());
        Timestamp               datTodayTs = new Timestamp(new java.util.Date().getTime());
        
        
        if (idEle != 0) {
        	pInventario = new CenbdeInventario();
        	pElementos = new CenbdeElementos();
			try {	
				pElementos =  CenbdeElementos.read(conn, idEle);
				if(idInv != 0) {
					pInventario =  CenbdeInventario.read(conn, idInv);
				}
        	} catch(SQLException e) {
	            Object[] errArg = new Object[1];
	            errArg[0] = e.toString();
	            throw Exception_helper.convertToCenBusinessRuleException(e,
	                                                              -100,
	                                                              CEN_ERR_DATABASE,
	                                                              bundle.getString(CEN_ERR_DATABASE, errArg));
	
			}
        }
        
        cenbdtUpdate.newId(conn);
        cenbdtUpdate.setCodMovimiento(codMovement);
        cenbdtUpdate.setFecMovTs(datTodayTs);
        //Atributos pElementos
        cenbdtUpdate.setIdSecuencialElementos(pElementos.getIdSecuencialElementos());
        cenbdtUpdate.setCodFuncional(pElementos.getCodFuncional());
        cenbdtUpdate.setNomFuncional(pElementos.getNomFuncional());
        cenbdtUpdate.setItemF(pElementos.getItemF());
        cenbdtUpdate.setCodFuncionalPadre(pElementos.getCodFuncionalPadre());
        cenbdtUpdate.setCodTipoElemento(pElementos.getCodTipoElemento());
        cenbdtUpdate.setNumNivel(pElementos.getNumNivel());
        // For movement "B" the deleted flag given to the lookup is forced to true, whatever the
        // element stores. Every other code uses the element's own flag. If no state matches, the
        // functional state is set to null.
        if (codMovement.equals("B")){
        	cenbdtUpdate.setCodEstadoFuncional(searchCodEstFunctional(conn, pElementos.getCodEstadoActivo(),true,pElementos.getCodEstadoDisponible()));
		} else {
			cenbdtUpdate.setCodEstadoFuncional(searchCodEstFunctional(conn, pElementos.getCodEstadoActivo(),pElementos.getCodEstadoBorrado(),pElementos.getCodEstadoDisponible()));
		}
        //Atributos pInventario
        if(pInventario != null && !pInventario.isNullIdSecuencialInventario()){
	        cenbdtUpdate.setIdSecuencialInventario(pInventario.getIdSecuencialInventario());
	        cenbdtUpdate.setCodInventario(pInventario.getCodInventario());
	        cenbdtUpdate.setNomInventario(pInventario.getNomInventario());
	        cenbdtUpdate.setItem(pInventario.getItem());
	        cenbdtUpdate.setCodClaseElemento(pInventario.getCodClaseElemento());
	        // The "B" rule applies here as well: the deleted flag is forced to true for the
	        // inventory state lookup.
	        if (codMovement.equals("B")){
	        	cenbdtUpdate.setCodEstadoInventario(searchCodEstInventario(conn, pInventario.getCodEstadoActivo(),true,pInventario.getCodEstadoLevantado()));
			} else {
				cenbdtUpdate.setCodEstadoInventario(searchCodEstInventario(conn, pInventario.getCodEstadoActivo(),pInventario.getCodEstadoBorrado(),pInventario.getCodEstadoLevantado()));
			}
        }
        cenbdtUpdate.setFecHorAct(datToday);
        cenbdtUpdate.setCodUsuarioAct(String.valueOf(user.getId()));
        // Every inserted row starts with optimistic lock value 1.
        cenbdtUpdate.setOptimistLock(1L);
        cenbdtUpdate.insert(conn);
        
    }

	/**
	 * Each flag becomes a literal 1 or 0 in the WHERE clause. For example, active=true,
	 * deleted=false, available=true gives "VALOR_BORRADO = 0 AND VALOR_LEVANTADO_DISPONIBLE = 1
	 * AND VALOR_ACTIVO = 1 AND DISCRIMIN = 'H'". The method returns null when nothing matches.
	 * With several matches, only the first row returned by search is used.
	 */
	private static String searchCodEstFunctional(Connection conn, boolean codEstActivo, boolean codEstBorrado, boolean codEstDisponible) throws SQLException {

        CenbdtRelacionesEstados  retval           = null;

        StringBuffer query = new StringBuffer(100);
        if (codEstBorrado) {
        	query.append("VALOR_BORRADO = "+1);
        } else {
        	query.append("VALOR_BORRADO = "+0);
        }
        if (codEstDisponible) {
        	query.append(" AND VALOR_LEVANTADO_DISPONIBLE = "+1);
        } else {
        	query.append(" AND VALOR_LEVANTADO_DISPONIBLE = "+0);
        }
        if (codEstActivo) {
        	query.append(" AND VALOR_ACTIVO = "+1);
        } else {
        	query.append(" AND VALOR_ACTIVO = "+0);
        }
        query.append(" AND DISCRIMIN = " + "'H'");


		Vector statesHF = CenbdtRelacionesEstados.search(conn, query.toString(), null );
		
        	    if (!statesHF.isEmpty()) {
                    // nos quedamos con el primero (problema si hay varios)
                    retval = (CenbdtRelacionesEstados)statesHF.elementAt(0);
               	}        	    

        return retval == null ? null : retval.getCodEstado();
	}
	
	/**
	 * Mirrors searchCodEstFunctional but filters on DISCRIMIN 'I'. The levantado flag fills the
	 * same VALOR_LEVANTADO_DISPONIBLE column.
	 */
	private static String searchCodEstInventario(Connection conn, boolean codEstActivo, boolean codEstBorrado, boolean codEstLevantado) throws SQLException {

        CenbdtRelacionesEstados  retval           = null;

        StringBuffer query = new StringBuffer(100);
        if (codEstBorrado) {
        	query.append("VALOR_BORRADO = "+1);
        } else {
        	query.append("VALOR_BORRADO = "+0);
        }
        if (codEstLevantado) {
        	query.append(" AND VALOR_LEVANTADO_DISPONIBLE = "+1);
        } else {
        	query.append(" AND VALOR_LEVANTADO_DISPONIBLE = "+0);
        }
        if (codEstActivo) {
        	query.append(" AND VALOR_ACTIVO = "+1);
        } else {
        	query.append(" AND VALOR_ACTIVO = "+0);
        }
        query.append(" AND DISCRIMIN = " + "'I'");
		


		Vector statesHF = CenbdtRelacionesEstados.search(conn, query.toString(), null );
		
        	    if (!statesHF.isEmpty()) {
                    // nos quedamos con el primero (problema si hay varios)
                    retval = (CenbdtRelacionesEstados)statesHF.elementAt(0);
               	}        	    

        return retval == null ? null : retval.getCodEstado();
	}
	


    /**
     * Any SQLException from the read propagates to the caller. The result is the inventory
     * sequential id held on the element read.
     */
    public static long getIdInventario(Connection    conn,
							long        idElem)throws SQLException {

		long idInvent = 0L;
		CenbdeElementos element	= null;
		element = new CenbdeElementos();
		element	= CenbdeElementos.read(conn,idElem);
		idInvent = element.getIdSecuencialInventario();
		return idInvent;
	}



}
