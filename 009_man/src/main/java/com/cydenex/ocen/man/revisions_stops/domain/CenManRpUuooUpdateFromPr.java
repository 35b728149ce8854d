package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferContratistas;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferUuoo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

 /*
 *									C E N   M A N   R P   U U O O   U P D A T E   F R O M   P R
 *
 * TITLE: 		        CenManRpUuooUpdateFromPr
 * DESCRIPTION:		 	Class to aim at update the table cenman_rp_ofer_uuoo (codes and descriptions of work units in the offer) when maintenances order of process are processed
 */
 public class CenManRpUuooUpdateFromPr
 {	//	ATTRIBUTES
	 	/**
	 	 * Class that adds to an offer's work units (cenman_rp_ofer_uuoo) every work unit code
	 	 * found on the offer's work orders that the offer does not yet list.
	 	 */
	 	private static final int 	_ERROR_BUSSINES_CODE 							= -100;
		private static final String _CANT_MAKE_ACTION_IN_TABLE 						= "CantMakeTheActionInTable";
		private static final String _CORRUPTED_REGISTER 						    = "CorruptedRegister";
		private static final String _WORK_UNIT_OFFER_TABLE					        = "CenmanRpOferUuoo";
		private static final int _INPUT 	          		 			            = 0;
		private static final String _INVALID_XML_FORMAT                         	= "InvalidXMLFormat";
		private static final String _ID_OFERTA   			   		                = "id_oferta";
		private static final String _EQUAL				                            = " = ";
		private static final String _INSERT						  	                = "insert"; 
		private static final String _DELETE						  	                = "delete";
		private static final String _TABLE_OFER_UUOO							    = "cenman_rp_ofer_uuoo";	//Table of work units in the offer	
		private static final String _ID_OT							                = "id_ot";


 	/********************************************************** TO_STRING *******************************************************************************************************
    ** Description	: 	Puts the class in a string 
    ****************************************************************************************************************************************************************************/
     
    @Override
    public String toString()
    {	return ObjectAnalyzer.toString(this,false,true);
	}
	
	/******************************************************** codWorkUnitComplete **************************************************************************************************
	** Description		: 	Its objetive is comparing the work units offer table with the work units order of process table in order to know if it is necessary to add some new work units offer process order  
	****************************************************************************************************************************************************************************/

	static void codWorkUnitComplete(CenmanRpOferContratistas pCenmanRpOferContratistas, ExecuteObject object, String strClassName) throws CenBusinessRuleException
	{	// Variables
		// Everything runs on the caller's connection. Nothing here commits or rolls back.
		Connection conn			=	object.getConnection();
	  	long loIdOffer 			=   pCenmanRpOferContratistas.getIdOferta();  
		Vector vecWorkOrder		=	null;
		Vector vecCodWorkUnit	=	null;	
	
		try
		{	vecWorkOrder	=	getIdWorkOrder(conn, loIdOffer);		//Gets idOt from the CenmanRpOferElementos table
			vecCodWorkUnit	=	getOfferCodWorkUnit(conn, loIdOffer);		//Gets codUnidadObra from the CenmanRpOferUuoo table
			findCodWorkUnit(object, vecWorkOrder, vecCodWorkUnit, loIdOffer, strClassName);	//Checks the work units offer process order with the work units order  -> if it is necessary adds a new work unit offer	
		} 
		catch (SQLException e)
		{	String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			// Any SQL failure, including one while reading, is reported as a failed insert into
			// CenmanRpOferUuoo.
			String MESSAGE 	= String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _WORK_UNIT_OFFER_TABLE);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
		}
		
	}
	
	/******************************************************** getIdWorkOrder **************************************************************************************************
	** Description	: 	Gets all the id_ot  for the given id_oferta (IN)								
	** Return Value	: 	VECTOR
	****************************************************************************************************************************************************************************/

	private static Vector getIdWorkOrder(Connection conn, long loIdOffer) throws SQLException
	{	Vector vecIdWorkOrder	=	new Vector();
		// Filter built as "id_oferta = <id>", for example "id_oferta = 15".
		Vector vecElements		=	CenmanRpOferElementos.search(conn,_ID_OFERTA + _EQUAL + loIdOffer,null); 
		final int NELEMENTSIZE	=	vecElements.size();
		CenmanRpOferElementos pCenmanRpOferElementos	=	new CenmanRpOferElementos();
		for ( int i=0; i<NELEMENTSIZE; i++ )
		{	pCenmanRpOferElementos	=	(CenmanRpOferElementos) vecElements.elementAt(i);
			if(!pCenmanRpOferElementos.isNullIdOt())
			{	vecIdWorkOrder.addElement(new Long(pCenmanRpOferElementos.getIdOt()));
			}
		}
		return vecIdWorkOrder;
	}
	
	/*******************************************************  getOfferCodWorkUnit *************************************************************************************************
	** Description		: 	Gets all the codUnidadObra registries on the table cenman_rp_ofer_uuoo from the advanced offer								
	** Return Value	: 	VECTOR
	****************************************************************************************************************************************************************************/

	private static Vector getOfferCodWorkUnit(Connection conn, long loIdOffer) throws SQLException	
	{	Vector vecElements						=	new Vector();
		Vector vecCodWorkUnit					=	new Vector();
		vecElements   							=   CenmanRpOferUuoo.search(conn,_ID_OFERTA+_EQUAL + loIdOffer,null);
		CenmanRpOferUuoo pCenmanRpOferUuoo		=   new CenmanRpOferUuoo();
		final int NELEMENTSIZE	=	vecElements.size();		
		for ( int i=0; i<NELEMENTSIZE; i++ )
		{	pCenmanRpOferUuoo	=  	(CenmanRpOferUuoo) vecElements.elementAt(i);
			// Codes are collected without a null check, so a null code from the table goes into
			// the vector as is.
			vecCodWorkUnit.addElement(pCenmanRpOferUuoo.getCodUnidadObra()); 
		}
		return vecCodWorkUnit;
	}
	
	
	/******************************************************* findCodWorkUnit ***********************************************************************************************************
	** Description	: 	Looks for all the codUnidadObra from the table cenman_em_ot_pr_unidades_obra (work units order of process). It sends a part of this information to the method called insertCodWorkUnit
	** Return Value	: 	VOID
	****************************************************************************************************************************************************************************/

	private static void findCodWorkUnit(ExecuteObject object, Vector vecWorkOrder, Vector vecCodWorkUnit, long loIdOffer, 
										String strClassName) throws SQLException, CenBusinessRuleException	
	{	Vector vecCodWorkUnitPr					=	new Vector();
		long loIdOt									= 	0;
		final int NELEMENTSIZE	=	vecWorkOrder.size();
		Connection conn			=	object.getConnection();	
		// The same code vector is shared by all work orders, so a code is inserted at most once
		// per offer even when several orders use it.
		for (int i=0; i<NELEMENTSIZE ; i++ )
		{	loIdOt									=   ((Long)vecWorkOrder.elementAt(i)).longValue();
			vecCodWorkUnitPr						=	CenmanEmOtPrUnidadesObra.search(conn,_ID_OT + _EQUAL + loIdOt,null); 
			insertCodWorkUnit(object, vecCodWorkUnitPr, vecCodWorkUnit, loIdOffer, strClassName);
		}
	}
	
		
	/******************************************************* insertCodWorkUnit ***********************************************************************************************************
	** Description	: 	Inserts on cenman_rp_ofer_uuoo (work units offer) the work unit codes not yet present in the offer					
	** Return Value	: 	VOID
	****************************************************************************************************************************************************************************/

	private static void insertCodWorkUnit(ExecuteObject object, Vector vecCodWorkUnitPr, Vector vecCodWorkUnit, 
										  long loIdOffer, String strClassName) throws SQLException, CenBusinessRuleException	
	{	
		final int NELEMENTSIZE						=	vecCodWorkUnitPr.size();
		CenmanEmOtPrUnidadesObra pCenmanEmOtPrUnidadesObra	=	new CenmanEmOtPrUnidadesObra();
		for (int i=0; i<NELEMENTSIZE; i++ )
		{	pCenmanEmOtPrUnidadesObra				=	(CenmanEmOtPrUnidadesObra) vecCodWorkUnitPr.elementAt(i);
			if(!pCenmanEmOtPrUnidadesObra.isNullCodUnidadObra())
			{	String strCodWorkUnit						=	pCenmanEmOtPrUnidadesObra.getCodUnidadObra();
				// Vector.contains compares with equals, so codes must match exactly, case
				// included, to count as present.
				if(!vecCodWorkUnit.contains(strCodWorkUnit))
				{	insertNewWorkUnitCode(object, strCodWorkUnit, loIdOffer, strClassName);
					// The code is added right after its insert so a repeat later in this order, or
					// in another order, is not inserted again.
					vecCodWorkUnit.addElement(strCodWorkUnit);
				}		
			}	
		}		
	}
	/******************************************************* insertNewWorkUnitCode ***********************************************************************************************************
	** Description	: 	Inserts the new registry on cenman_rp_ofer_uuoo (work units offer)					
	** Return Value	: 	VOID
	****************************************************************************************************************************************************************************/

	private static void insertNewWorkUnitCode(ExecuteObject object, String strCodWorkUnit, long loIdOffer, String strClassName) throws SQLException, 
																									CenBusinessRuleException
	{	CenmanRpOferUuoo pCenmanRpOferUuoo	=	new CenmanRpOferUuoo(); 
		try
		{	String strUserId =    "" + object.getRequest().getUser().getId();
			Connection conn	=	object.getConnection();	
			// The id is assigned before the fields are set. Create and update dates both get the
			// current date.
			pCenmanRpOferUuoo.newId(conn);			
			pCenmanRpOferUuoo.setCodUnidadObra(strCodWorkUnit);
			pCenmanRpOferUuoo.setIdOferta(loIdOffer);
			pCenmanRpOferUuoo.setCreateDate(new Date( new java.util.Date().getTime()));
			pCenmanRpOferUuoo.setUpdateDate(new Date( new java.util.Date().getTime()));		
			pCenmanRpOferUuoo.setUpdateUser(strUserId);	
			pCenmanRpOferUuoo.setUpdateProgram(strClassName);	
			pCenmanRpOferUuoo.insert(conn);
		} 
		catch (InvalidRequest IRXCP)
		{	// Invalid request exception raised -> throw new CenBusinessRuleException
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE 	= String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(IRXCP,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
		}
	}
	
}
