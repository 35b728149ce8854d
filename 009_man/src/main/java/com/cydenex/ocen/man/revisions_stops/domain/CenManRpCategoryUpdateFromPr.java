/*
 * Adds category and hour-type rows to an offer's CenmanRpOferCuadro table, taken from the work
 * orders linked to that offer. codCategoryComplete takes the offer id, getIdWorkOrder collects the
 * non-null work order ids from the offer's elements, and findCodWorkUnit loads the
 * CenmanEmOtPrRrhhAdmin rows of each work order. insertNewCategoryAndHourType then inserts,
 * through insert, each category and hour-type pair the offer does not yet have. Every step uses
 * the connection held by the ExecuteObject and nothing here commits, so the caller decides whether
 * the new rows are kept.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferContratistas;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferCuadro;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferElementos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

public class CenManRpCategoryUpdateFromPr
{
	
	/**
	 * Error code given to every CenBusinessRuleException raised in this class.
	 */
	static private final int	_ERROR_BUSSINES_CODE	= -100;
	
	/**
	 * Bundle key and table name for the message built when a database call fails; the message is
	 * formatted with the action "insert" and this table name.
	 */
	static private final String	_CANT_MAKE_ACTION_IN_TABLE	= "CantMakeTheActionInTable";
	
	static private final String	_CORRUPTED_REGISTER			= "CorruptedRegister";
	
	static private final String	_CATEGORY_OFFER_TABLE		= "CenmanRpOferCuadro";
	
	/**
	 * Passed as the only format argument of the InvalidXMLFormat message when reading the
	 * requesting user fails.
	 */
	static private final int	_INPUT						= 0;
	
	static private final String	_INVALID_XML_FORMAT			= "InvalidXMLFormat";
	
	static private final String	_ID_OFERTA					= "id_oferta";
	
	static private final String	_COD_CATEGORIA				= "cod_categoria";
	
	static private final String	_TIPO_HORA					= "tipo_hora";
	
	static private final String	_EQUAL						= " = ";
	
	static private final String	_OP						= "(";
	
	static private final String	_CP						= ")";
	
	static private final String _AND				= " AND ";
	
	static private final String _COMA				= "'";
	
	static private final String _INSERT				= "insert";
	
	static private final String _DELETE				= "delete";
	
	static private final String _TABLE_OFER_UUOO	= "cenman_rp_ofer_uuoo";
	
	static private final String _ID_OT				= "id_ot";
	
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Runs the whole completion for the offer of the given contractor row; strClassName is stored
	 * as the update program of each inserted row. Any SQLException from the searches, counts or
	 * inserts is rethrown as a CenBusinessRuleException whose message names the insert action and
	 * the CenmanRpOferCuadro table.
	 */
	static void codCategoryComplete(	CenmanRpOferContratistas pCenmanRpOferContratistas, 
										ExecuteObject object, 
										String strClassName 			//	Name and Extesion of the Class in which the operation will be done..
																	//	Used to fill the Field "update_proGram".
									) 
			throws CenBusinessRuleException
	{
		Connection 				conn = object.getConnection(); 	//	Connection.
		
		long						loIdOffer	= 0L;				//	Id of the Offer.
		
		Vector					vecWorkOrder = null;			
		
		loIdOffer = pCenmanRpOferContratistas.getIdOferta();
		
		try {		
			// An offer with no elements, or whose elements carry no work order, yields an empty
			// vector, and the next call then inserts nothing.
			vecWorkOrder                = getIdWorkOrder(conn, loIdOffer);

			findCodWorkUnit(object, vecWorkOrder, loIdOffer, strClassName);
			
		} catch(SQLException e) {
			String KEY  		= _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE      = String_helper.format( object.getBundleValue(KEY), 
														_INSERT,
														_CATEGORY_OFFER_TABLE);
			throw Exception_helper.convertToCenBusinessRuleException(e, 
																	 _ERROR_BUSSINES_CODE, 
																	 _CANT_MAKE_ACTION_IN_TABLE, 
																	 MESSAGE);
		}
	}	
	
	/**
	 * Lists the work order ids of an offer's elements as Long values, in the order the search
	 * returns them. For offer 42 the filter is "id_oferta = 42". Elements with a null id_ot are
	 * skipped, and an id shared by several elements appears once per element.
	 */
	private static Vector getIdWorkOrder(	Connection conn,
											long loIdOffer)
			throws 	SQLException 
	{
		
		Vector 					vecIdWorkOrder = new Vector();
		
		int 					NELEMENTSIZE = 0;
		
		CenmanRpOferElementos 	pCenmanRpOferElementos = null;
		
		Vector 					vecElements = 	CenmanRpOferElementos.search(conn, 
																			 _ID_OFERTA + _EQUAL + loIdOffer,
																			 null);
		
		NELEMENTSIZE = vecElements.size();
		
		pCenmanRpOferElementos = new CenmanRpOferElementos();
		
		for (int i = 0; i < NELEMENTSIZE; i++) {			
			pCenmanRpOferElementos = (CenmanRpOferElementos)vecElements.elementAt(i);
			
			if (!pCenmanRpOferElementos.isNullIdOt()) {
				vecIdWorkOrder.addElement(new Long((pCenmanRpOferElementos.getIdOt())));
			}
		}
		return(vecIdWorkOrder);
	}

	
	/**
	 * Reports whether the offer has at least one CenmanRpOferCuadro row with this category and
	 * hour type. For offer 42, category A1 and type N the filter reads (id_oferta = 42) AND
	 * (cod_categoria = 'A1') AND (tipo_hora = 'N'). Both strings must be non-null because replace
	 * is called on them.
	 */
	private static boolean existOfferCategoryAndHourType(	Connection conn, 
															long loIdOffer, 
															String strCodCategoria,
		                                                    String strTipoHora) 
			throws SQLException 
	{		
		
		boolean boThereIsCategoryAndType = false;
		
		long loElements = 0;
		
		// Quotes inside the values are doubled so they stay inside the SQL literals
		loElements = CenmanRpOferCuadro.countByCriteria(conn, 
														_OP + _ID_OFERTA + _EQUAL + loIdOffer + _CP +
														_AND + 
														_OP + _COD_CATEGORIA + _EQUAL + _COMA + strCodCategoria.replace("'", "''") + _COMA + _CP + 
														_AND + 
														_OP + _TIPO_HORA + _EQUAL + _COMA + strTipoHora.replace("'", "''") + _COMA + _CP);
		
		if (loElements > 0) {
			boThereIsCategoryAndType = true;
		}
		
		
		return(boThereIsCategoryAndType);
	}
	
	/*
	 *  Busca en la tabla CenmanRpOferCuadro si existe para la oferta 
	 *  que se encuentra en revision de tiempos y hora, que se le pase 
	 *  y si existe ya no se inserta y si no existe se inserta.
	 */
 	private static void findCodWorkUnit (	ExecuteObject object,
 											Vector vecWorkOrder,
 											long loIdOffer, 
 											String strClassName)		
			throws 	SQLException,
					CenBusinessRuleException
	{
		
		Vector 						vecCodWorkUnitPr = new Vector();
		
		int 						NELEMENTSIZE = vecWorkOrder.size();
		
		Connection 					conn = object.getConnection(); 
		
		for (int i = 0; i < NELEMENTSIZE; i++) {
			// Each element was stored as a Long by getIdWorkOrder, so the cast and unboxing hold.
			long loIdOt = (Long)vecWorkOrder.elementAt(i);               
      	                                 
			vecCodWorkUnitPr = 	CenmanEmOtPrRrhhAdmin.search(conn, 
														 	 _ID_OT + _EQUAL + loIdOt, 
														 	 null);
			// Each work order's rows are counted and inserted on the same connection before the
			// next work order is read, so a pair inserted for one work order is counted for a
			// later one and not inserted again.
			insertNewCategoryAndHourType(object, vecCodWorkUnitPr, loIdOffer, strClassName);
		}
	}
	
	/*
	 *  Inserta los datos de la oferta en la tabla CenmanRpOferCuadro 
	 *  si no se encuentra la categoria y el tipo de hora correspondientes 
	 *  a la oferta en esa tabla.
    */
	private static void insertNewCategoryAndHourType(	ExecuteObject object, 
														Vector vecCodWorkUnitPr,
														long loIdOffer, 
														String strClassName)
			throws 	SQLException,
					CenBusinessRuleException 
	{
		int 					NELEMENTSIZE  	= vecCodWorkUnitPr.size();
		
		String 					strCodCategoria = null;
		
		String 					strTipoHora 	= null;
		
		Connection 				conn 			= object.getConnection(); 
		
		CenmanEmOtPrRrhhAdmin 	pCenmanEmOtPrRrhhAdmin  = new CenmanEmOtPrRrhhAdmin();
		
		for (int i = 0; i < NELEMENTSIZE; i++) {
			pCenmanEmOtPrRrhhAdmin = (CenmanEmOtPrRrhhAdmin)vecCodWorkUnitPr.elementAt(i);
			
			// Rows missing either value are skipped, which also keeps
			// existOfferCategoryAndHourType from receiving a null.
			if (!pCenmanEmOtPrRrhhAdmin.isNullCodCategoria() && 
				!pCenmanEmOtPrRrhhAdmin.isNullTipoHora()) {
				strCodCategoria      = pCenmanEmOtPrRrhhAdmin.getCodCategoria();
				strTipoHora          = pCenmanEmOtPrRrhhAdmin.getTipoHora();
			
				if (!existOfferCategoryAndHourType (conn, 
													loIdOffer, 
													strCodCategoria,
													strTipoHora)) {

					insert(object, strCodCategoria, strTipoHora, loIdOffer, strClassName);
					
			    }
			}
		}
	}

	/**
	 * Creates one CenmanRpOferCuadro row with a fresh id from newId, the pair, the offer id,
	 * today's date as both create and update date, the requesting user's id as text and
	 * strClassName as update program. An InvalidRequest from reading the user becomes an
	 * InvalidXMLFormat business error; SQLException passes to the caller.
	 */
	private static void insert(	ExecuteObject object, 
								String strCodCategory,
								String strHourType,
								long loIdOffer,
								String strClassName)
			throws 	SQLException,
					CenBusinessRuleException 
	{
		CenmanRpOferCuadro      pCenmanRpOferCuadro = new CenmanRpOferCuadro();
		
		try {
			
			String strUserId = "" + object.getRequest().getUser().getId();	//	Used to fill the Field "update_User".
			
			Connection conn = object.getConnection(); 						//	Connection.
			
			pCenmanRpOferCuadro.newId(conn);
			pCenmanRpOferCuadro.setCodCategoria(strCodCategory);
	        pCenmanRpOferCuadro.setTipoHora(strHourType);
	        pCenmanRpOferCuadro.setIdOferta(loIdOffer);

			pCenmanRpOferCuadro.setCreateDate(new Date(new java.util.Date().getTime()));
			pCenmanRpOferCuadro.setUpdateDate(new Date(new java.util.Date().getTime()));
			pCenmanRpOferCuadro.setUpdateUser(strUserId);
			pCenmanRpOferCuadro.setUpdateProgram(strClassName);

			pCenmanRpOferCuadro.insert(conn);
			
		} catch (InvalidRequest e) {
			String KEY  		= _INVALID_XML_FORMAT;
			String MESSAGE      = String_helper.format( object.getBundleValue(KEY), 
														new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, 
																	 _ERROR_BUSSINES_CODE, 
																	 _INVALID_XML_FORMAT, 
																	 MESSAGE);
		}
	}


}
