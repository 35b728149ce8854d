/*
 * Deletes a list of revision elements named in a request, then rebuilds the real start and end
 * dates of what sits above them. executeBusinessImpl first reads the request's reference element
 * and its level, then removes that element's document associations. DeleteCenmanRpElements then
 * removes the incidence and budget rows of every listed element, and deletes each element that has
 * no planning rows. RecalculateCenmanRpElementosDates takes the remaining siblings of the
 * reference element and applies their widest real date range, either to the revision itself when
 * the level number is 1 or to the parent element's date check. All steps use the ExecuteObject's
 * connection, and the commit and the result come after every step has returned.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocDeleteAssociationHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmWorkOrderHelper;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpIncidencias;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPlanificacion;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPresupuesto;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevisionNivel;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPDeleteDetailedElementRevisionResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPDeleteDetailedElementRevisionRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPDeleteDetailedElementRevisionResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that runs the delete-and-recalculate sequence through executeBusiness and hands the
 * stored result back through getResult, so getResult relies on executeBusiness having stored a
 * business object first.
 */
public class CenManRPDeleteDetailedElementRevision extends CenManStandardService
{

	// ---------------------------------------------------	_METHODS -----------------------------------------------
	/**
	 * toString
	 * 
	 * @return String
	 */
	public String toString()
	{
		return ObjectAnalyzer.toString( this, false, true );
	}

	/**
	 * Implementation of Doit
	 * 
	 * @param o
	 *            ExecuteObject
	 * @throws CenBusinesRuleException
	 *             if something fails during execution.
	 */
	protected void executeBusiness( final ExecuteObject o ) throws CenBusinessRuleException
	{
		// All the work is delegated so that the request cast, the steps and their exception
		// mapping live in one private method.
		executeBusinessImpl( o) ;
	}
	/** 
	 * 
	 * 
	 * @param o ExecuteObject
	 * @throws CenBusinessRuleException
	 */
	private void executeBusinessImpl(final ExecuteObject o) throws CenBusinessRuleException	
	{
		// Take the Request      			
		ICenManRPDeleteDetailedElementRevisionRequest REQUEST = 
			            (ICenManRPDeleteDetailedElementRevisionRequest) (ICenManRPDeleteDetailedElementRevisionRequest) o.getRequest();
		CenmanRpElementos pCenmanRpEL = null;
	    
		
		try
		{
			// The same connection is fetched again by every helper from o, so all reads, deletes
			// and updates below go through it until o.commit.
			Connection conn = o.getConnection();
			// The bundle is only forwarded to the date recalculation, which passes it on to the
			// parent-element date check.
			ResourceBundle rBundle = o.getBundle(); 
			
			REQUEST.getIdElemento();
			long lon_id_elemento = REQUEST.getIdElemento();
				
			// Recoger el elemento.
			CenmanRpElementos tCenmanRpElementos= CenmanRpElementos.read(conn, lon_id_elemento);				
			// Revision, parent, level id and level number are captured here, before any deletion,
			// so they stay available even if the request's list includes this same element.
			long lon_id_revision = tCenmanRpElementos.getIdRevision();
			long lon_id_padre_rev = tCenmanRpElementos.getIdPadreRev();
			long lon_id_nivel = tCenmanRpElementos.getIdNivel();
			CenmanRpRevisionNivel tCenmanRpRevisionNivel = CenmanRpRevisionNivel.read(conn, lon_id_nivel);
			// The level number decides the later branch: 1 means siblings are matched by revision
			// and level only and the revision row receives the dates; any other value also filters
			// by parent and sends the dates to the parent element check.
			long lon_num_nivel = tCenmanRpRevisionNivel.getNumNivel();
			// Eliminar los objetos externos
			DeleteExternalDocuments(lon_id_elemento, o);
															
			// Runs before the recalculation so that elements deleted from the list no longer
			// appear among the siblings it searches for.
			DeleteCenmanRpElements(REQUEST, o);			
			
			// Recalcular las fec_real_inicio y fec_real_final
			RecalculateCenmanRpElementosDates(REQUEST, o, lon_id_revision, lon_id_elemento, lon_id_padre_rev, lon_id_nivel, lon_num_nivel, rBundle );
						
			// Commit
			o.commit();
			ICenManRPDeleteDetailedElementRevisionResult result = new CenManRPDeleteDetailedElementRevisionResultDOMImpl();						
			
			// The id comes from the row read at the start, not from a fresh read, since that row
			// may have just been deleted.
			result.setIdElemento(new Long( tCenmanRpElementos.getIdElemento()));
			
			o.setBusinessObject(result);
		}
		catch (InvalidRequest e)
		{
			String KEY="InvalidXMLFormat";
			// The bundle text is formatted with _INPUT (0) as its argument, while the
			// InvalidResult branch below uses the same key without formatting.
			String MESSAGE = String_helper.format(o.getBundleValue("InvalidXMLFormat"), new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "InvalidXMLFormat" ,MESSAGE);
		}
		catch (InvalidResult e)
		{
			String KEY = "InvalidXMLFormat";			     
			String MESSAGE = o.getBundleValue( "InvalidXMLFormat");
			Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, "InvalidXMLFormat", MESSAGE);
		}    		
		catch(java.sql.SQLException e)
		{
			String KEY="CantMakeTheActionInTable";
			String MESSAGE = String_helper.format( o.getBundleValue("CantMakeTheActionInTable"),
					 _INSERT, this._TABLE_NAME1  );
			// SQL errors from the reads in this method are reported with the elements table name
			// as the message argument.
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "CantMakeTheActionInTable", MESSAGE);
		}
	}

	/**
	 * DeleteExternalDocuments
	 * 
	 * @param l_id_element long
	 * @param o ExecuteObject
	 * @throws CenBusinesRuleException
	 */
	private void DeleteExternalDocuments( long l_id_element, ExecuteObject o) throws CenBusinessRuleException
	{
		CenbdtDocTipoEntidad pCenbdtDocTipoEntidad = null;
		try
		{
			Connection conn = o.getConnection();
			
			// Looks up the document entity type by the code returned from
			// CenManShared.getRevElemEntity; only the first match is used.
			Vector vec_busq = CenbdtDocTipoEntidad.search(conn,"cod_tipo_entidad='" + CenManShared.getRevElemEntity() + "'","");
			// If no entity type matches, nothing is deleted and the method returns without error.
			if(vec_busq != null && vec_busq.size() >0)
			{										
													
				pCenbdtDocTipoEntidad = (CenbdtDocTipoEntidad)vec_busq.elementAt(0);
				// Deletes the document associations stored for this entity type and element id;
				// the call receives no connection from this service.
				CenBdiDocDeleteAssociationHelper.deleteEntityAssociations(pCenbdtDocTipoEntidad.getIdTipoEntidad(),l_id_element);
														
			}
			
		}
		catch (BusinessRuleException e)
		{
			String KEY="CantMakeTheActionInTable";
			String MESSAGE = String_helper.format( o.getBundleValue("CantMakeTheActionInTable"),
					 _DELETE, this._TABLE_NAME5  );
			// A business rule failure while removing associations is reported as a Delete on the
			// document entity table (_TABLE_NAME5).
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "CantMakeTheActionInTable", MESSAGE);
		} 
		catch(java.sql.SQLException e)
		{
			String KEY="CantMakeTheActionInTable";
			String MESSAGE = String_helper.format( o.getBundleValue("CantMakeTheActionInTable"),
					 _INSERT, this._TABLE_NAME1  );
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "CantMakeTheActionInTable", MESSAGE);
		}
		

	}
	
	/** 
	 * 
	 * 
	 * @param rq ICenManRPDeleteDetailedElementRevisionRequest
	 * @param o ExecuteObject
	 * @throws CenBusinesRuleException
	 */
	private void DeleteCenmanRpElements(ICenManRPDeleteDetailedElementRevisionRequest rq, 
												ExecuteObject o ) throws CenBusinessRuleException
	{
		Long ll_id_elemento = null;
		int i_aux = 0;
		
		try
		{
			Connection conn = o.getConnection();
			// The same list object is walked three times: by deleteIncidences, by deleteBudget,
			// then by the loop below.
			ICenManRPDeleteDetailedElementRevisionRequest.ListDeleteER stl_listElementos = 
						(ICenManRPDeleteDetailedElementRevisionRequest.ListDeleteER) rq.getListDeleteER();
			
			// Eliminar las incidencias
			deleteIncidences(stl_listElementos,o);
			
			// Eliminar el presupuesto			
			deleteBudget(stl_listElementos,o);
																		
			for (i_aux=0; i_aux < stl_listElementos.getElementCount(); i_aux++)
			{
				// Null entries in the list are skipped without error.
				ICenManRPDeleteDetailedElementRevisionRequest.ListDeleteER.Element ste_element=  (ICenManRPDeleteDetailedElementRevisionRequest.ListDeleteER.Element)
								stl_listElementos.getElement(i_aux);
				
				if (ste_element!=null)
				{								
					// Each element is re-read so its id can be used in the planning search and its
					// row deleted.
					CenmanRpElementos tCenmanRpElementos= CenmanRpElementos.read(conn, ste_element.getIdElemento());
					
					// Eliminar el Elemento solo si no tiene planificaciones enlazadas
					Vector Vec_planifications = CenmanRpPlanificacion.search(conn,"ID_ELEMENTO = "+tCenmanRpElementos.getIdElemento(),"");
					// The check runs element by element, so when a later element has planning rows
					// the exception comes after earlier elements and all listed incidences and
					// budgets were already deleted on this connection, none of it committed here.
					if (Vec_planifications != null && Vec_planifications.size() > 0)
						throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, 
							                                 o.getBundleValue("ErrorExistingFreePlanifications"),
																		  o.getBundleValue("ErrorExistingFreePlanifications"));
					else
					{
					// Delete the Elementos de la Revisión.																															
						
						tCenmanRpElementos.setOptimistLock(ste_element.getOptimistLock());
						// The delete uses the optimistic lock value carried by the request entry
						// rather than the one just read.
						tCenmanRpElementos.delete(conn);
																								
					}
				}
			}							
		}
		catch(GcgcCorruptedRegisterException e)
		{
			String KEY="CantMakeTheActionInTable";
			String MESSAGE = String_helper.format( o.getBundleValue("CantMakeTheActionInTable"),
					 _INSERT, this._TABLE_NAME1  );
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "CantMakeTheActionInTable", MESSAGE);																	
		}
		catch(java.sql.SQLException e)
		{
			String KEY="CantMakeTheActionInTable";
			String MESSAGE = String_helper.format( o.getBundleValue("CantMakeTheActionInTable"),
					 _INSERT, this._TABLE_NAME1  );
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "CantMakeTheActionInTable", MESSAGE);																	
		}
		catch(InvalidRequest e)
		{
			String KEY="InvalidXMLFormat";
			String MESSAGE = String_helper.format(o.getBundleValue("InvalidXMLFormat"), new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "InvalidXMLFormat" ,MESSAGE);
		}
		
	}
	
	/** 
	 * deleteIncidences
	 * 
	 * @param o ExecuteObject
	 * @throws CenBusinesRuleException
	 */
	private void deleteIncidences(ICenManRPDeleteDetailedElementRevisionRequest.ListDeleteER stl_listElementos,
			                                                                                   ExecuteObject o) 
	throws CenBusinessRuleException
	{
		CenmanRpIncidencias tCenmanRpIncidencias = null;
		Long ll_id_elemento = null;
		int i_aux=0;
		int i = 0;
		StringBuffer stb_where = new StringBuffer();
		// The separator starts as a single space and becomes ", " once an id is appended, so it
		// also records whether any id was added.
		String str_comma =" ";
		Vector v_vector = null;
		
		try
		{
			Connection conn = o.getConnection();
			stb_where.append("id_elemento in(");									
			
			for (i_aux=0; i_aux < stl_listElementos.getElementCount(); i_aux++)
			{
				ICenManRPDeleteDetailedElementRevisionRequest.ListDeleteER.Element ste_element=  (ICenManRPDeleteDetailedElementRevisionRequest.ListDeleteER.Element)
								stl_listElementos.getElement(i_aux);
				
				if (ste_element!=null)
				{																		
					CenmanRpElementos tCenmanRpElementos= CenmanRpElementos.read(conn, ste_element.getIdElemento());										
					
					// Entries whose element read returns null add no id to the filter.
					if (tCenmanRpElementos!=null)
					{
						stb_where.append(str_comma);
						stb_where.append(Long.toString(tCenmanRpElementos.getIdElemento()));
						// With ids 5 and 7 the filter becomes "id_elemento in( 5, 7)" once the
						// closing parenthesis is added below.
						str_comma = ", ";										
					}										
				}
			}
			
			// True only after at least one id was appended, so no search runs with an empty "in("
			// list.
			if (", ".equals(str_comma)) // Hay elementos que eliminar.
			{
				stb_where.append(")");
				v_vector = CenmanRpIncidencias.search(conn, stb_where.toString(),"");
				
				// Se eliminan las incidencias de los elementos.
				i_aux = v_vector.size();
				for (i=0; i<i_aux; i++)
				{
					tCenmanRpIncidencias = (CenmanRpIncidencias)v_vector.get(i);
					tCenmanRpIncidencias.delete(conn);
				}
			}
		}
		catch(GcgcCorruptedRegisterException e)
		{
			String KEY="CantMakeTheActionInTable";
			String MESSAGE = String_helper.format( o.getBundleValue("CantMakeTheActionInTable"),
					 _INSERT, this._TABLE_NAME2  );
			// Failures here are reported with the incidences table name as the message argument.
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "CantMakeTheActionInTable", MESSAGE);																	
		}
		catch(java.sql.SQLException e)
		{
			String KEY="CantMakeTheActionInTable";
			String MESSAGE = String_helper.format( o.getBundleValue("CantMakeTheActionInTable"),
					 _INSERT, this._TABLE_NAME2  );
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "CantMakeTheActionInTable", MESSAGE);																	
		}
		catch(InvalidRequest e)
		{
			String KEY="InvalidXMLFormat";
			String MESSAGE = String_helper.format(o.getBundleValue("InvalidXMLFormat"), new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "InvalidXMLFormat" ,MESSAGE);
		}
	}
	
	/** 
	 * deleteBudget
	 * 
	 * @param o ExecuteObject
	 * @throws CenBusinesRuleException
	 */
	private void deleteBudget(ICenManRPDeleteDetailedElementRevisionRequest.ListDeleteER stl_listElementos,
			                                                             ExecuteObject o ) 
	throws CenBusinessRuleException
	{
		CenmanRpPresupuesto tCenmanRpPresupuesto = null;
		Long ll_id_elemento = null;
		int i_aux=0;
		int i = 0;
		StringBuffer stb_where = new StringBuffer();
		String str_comma =" ";
		Vector v_vector = null;
		
		try
		{
			Connection conn = o.getConnection();
			stb_where.append("id_elemento in(");									
			
			for (i_aux=0; i_aux < stl_listElementos.getElementCount(); i_aux++)
			{
				ICenManRPDeleteDetailedElementRevisionRequest.ListDeleteER.Element ste_element=  (ICenManRPDeleteDetailedElementRevisionRequest.ListDeleteER.Element)
								stl_listElementos.getElement(i_aux);
				
				if (ste_element!=null)
				{																		
					CenmanRpElementos tCenmanRpElementos= CenmanRpElementos.read(conn, ste_element.getIdElemento());										
					
					if (tCenmanRpElementos!=null)
					{
						stb_where.append(str_comma);
						stb_where.append(Long.toString(tCenmanRpElementos.getIdElemento()));
						// After the first id the separator is ", ", which is both the joiner and
						// the flag tested below; for ids 3 and 9 the filter is "id_elemento in( 3,
						// 9)".
						str_comma = ", ";										
					}										
				}
			}
			
			// No id appended means the separator is still a single space, so the budget search and
			// deletes are skipped.
			if (", ".equals(str_comma)) // Hay elementos que eliminar.
			{
				stb_where.append(")");
				v_vector = CenmanRpPresupuesto.search(conn, stb_where.toString(),"");
				
				// Se elimina el presupuesto de los elementos.
				i_aux = v_vector.size();
				for (i=0; i<i_aux; i++)
				{
					tCenmanRpPresupuesto = (CenmanRpPresupuesto)v_vector.get(i);
					tCenmanRpPresupuesto.delete(conn);
				}
			}
		}
		catch(GcgcCorruptedRegisterException e)
		{
			String KEY="CantMakeTheActionInTable";
			String MESSAGE = String_helper.format( o.getBundleValue("CantMakeTheActionInTable"),
					 _INSERT, this._TABLE_NAME3 );
			// Failures here name the budget table (_TABLE_NAME3) in the message.
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "CantMakeTheActionInTable", MESSAGE);																	
		}
		catch(java.sql.SQLException e)
		{
			String KEY="CantMakeTheActionInTable";
			String MESSAGE = String_helper.format( o.getBundleValue("CantMakeTheActionInTable"),
					 _INSERT, this._TABLE_NAME3 );
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "CantMakeTheActionInTable", MESSAGE);																	
		}
		catch(InvalidRequest e)
		{
			String KEY="InvalidXMLFormat";
			String MESSAGE = String_helper.format(o.getBundleValue("InvalidXMLFormat"), new Integer(_INPUT));
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "InvalidXMLFormat" ,MESSAGE);
		}
	}
	
	/** 
	 * RecalculateCenmanRpElementosDates
	 * 
	 * @param o ExecuteObject
	 * @throws CenBusinesRuleException
	 */
	public static void RecalculateCenmanRpElementosDates(Request rq,
																												 ExecuteObject o, 
																												 long lon_id_revision,
																												 long lon_id_elemento,
																												 long lon_id_padre_rev,
																												 long lon_id_nivel,
																												 long lon_num_nivel,
																												 ResourceBundle errorBundle) throws CenBusinessRuleException
	{
		Vector v_ElementosHermanos = new Vector();
		String s_where = "";	
		long l_aux = 0;
		Date ldt_fec_aux = null;
		Date ldt_fecRealInicio = null;
		Date ldt_fecRealFinal = null;
		boolean b_fechaNula = false;


		// Recoger sus elementos hermanos.
		try
		{
			Connection conn = o.getConnection();								

			// Siblings share level and revision and exclude the reference element; for example
			// level 4, revision 10, element 55 gives "ID_NIVEL=4 AND ID_REVISION=10 AND
			// ID_ELEMENTO<>55".
			s_where = "ID_NIVEL=" + lon_id_nivel + " AND ID_REVISION=" + lon_id_revision + 
										  " AND ID_ELEMENTO<>" + lon_id_elemento;
			// Below level 1 the siblings must also share the parent, so for parent 30 the filter
			// gains " AND ID_PADRE_REV=30".
			if (lon_num_nivel != 1)										  
				s_where += " AND ID_PADRE_REV=" + lon_id_padre_rev;
				
			// El filtro incluye todos los elementos del mismo nivel, de la misma revisión, que sean hermanos del elemento referenciado.
			v_ElementosHermanos = CenmanRpElementos.search(conn,s_where,"");

			// With no siblings left, the range is empty: the revision gets both real dates
			// cleared, or the parent check receives null real dates.
			if (v_ElementosHermanos.size() == 0) // No hay hermanos.
			{
				if (lon_num_nivel == 1)
					RecalculateCenmanRpRevisionDates(o, lon_id_revision, null, null);
				else // Recogemos el elemento padre del que queremos borrar y Recalculamos las fechas de dicho elemento padre.
				{
					// lon_id_padre_rev is read as an element id, so the parent is another row of
					// the same elements table.
					CenmanRpElementos tCenmanRpElementosPadre = CenmanRpElementos.read(conn, lon_id_padre_rev);							
 					// The parent's own planned start and end are passed along with null real
 					// dates, since no sibling remains to supply them.
 					CenManEmWorkOrderHelper.checkRevisionDates(new Long(tCenmanRpElementosPadre.getIdElemento()), 
 							                                       tCenmanRpElementosPadre.getFecPrevInicio(),
							                                       tCenmanRpElementosPadre.getFecPrevFinal(),
 																															null, null, rq, errorBundle, conn);
				}											
			}
			else // Hay hermanos, recogemos todas las fechas de inicio y final para ver los rangos.
			{	// Se desea recoger los valores que den un mayor intervalo.	
				
				// Fecha real de inicio: la menor de las fechas de los hermanos.
				ldt_fecRealInicio = null;					
				// The minimum start skips null starts once a value is held: starts [null, Mar 5,
				// Mar 2] give null, then Mar 5, then Mar 2; starts [Mar 5, null, Mar 2] give Mar
				// 5, skip null, then Mar 2; all null gives null.
				for (l_aux=0; l_aux<v_ElementosHermanos.size(); l_aux++)
				{ 
					CenmanRpElementos tCenmanRpElementosHermano = (CenmanRpElementos)v_ElementosHermanos.elementAt((int)l_aux);  																																	
					if (ldt_fecRealInicio == null)
						ldt_fecRealInicio = tCenmanRpElementosHermano.getFecRealInicio();					// verificar como funciona con las fechas nulas.												
					else if (!tCenmanRpElementosHermano.isNullFecRealInicio() &&
							     ldt_fecRealInicio.after(tCenmanRpElementosHermano.getFecRealInicio()))						
						ldt_fecRealInicio = tCenmanRpElementosHermano.getFecRealInicio();
				}

				// Fecha real final: la mayor, o nula si algún hermano no la tiene.
				ldt_fecRealFinal = null;
				b_fechaNula = false;
				// The loop stops at the first sibling without an end date, because one open
				// sibling leaves the whole range open.
				for (l_aux=0; l_aux < v_ElementosHermanos.size() && !b_fechaNula; l_aux++)
				{
					CenmanRpElementos tCenmanRpElementosHermano = (CenmanRpElementos)v_ElementosHermanos.elementAt((int)l_aux);  																		
					
					// Ends [Apr 1, Apr 9] give Apr 9; ends [Apr 1, null, Apr 9] stop at the second
					// sibling with the flag set.
					b_fechaNula = tCenmanRpElementosHermano.getFecRealFinal() == null;
					if (!b_fechaNula)
					{
						if (ldt_fecRealFinal == null)
							ldt_fecRealFinal =  tCenmanRpElementosHermano.getFecRealFinal();						
						else if (tCenmanRpElementosHermano.getFecRealFinal().after(ldt_fecRealFinal))							
							ldt_fecRealFinal = tCenmanRpElementosHermano.getFecRealFinal();						
					}
				}				
				
				// Needed because a maximum may already hold an earlier date (Apr 1 in the example)
				// before the null end was met.
				if (b_fechaNula)
					ldt_fecRealFinal = null;
				if (lon_num_nivel == 1)
					RecalculateCenmanRpRevisionDates(o, lon_id_revision, ldt_fecRealInicio, ldt_fecRealFinal);
				else
				{
					// Recogemos el elemento padre del que queremos borrar y Recalculamos las fechas de dicho elemento padre.
					CenmanRpElementos tCenmanRpElementosPadre = CenmanRpElementos.read(conn, lon_id_padre_rev);										
					
					// The same parent check as the no-siblings case, now given the computed
					// minimum start and maximum end, or null end.
					CenManEmWorkOrderHelper.checkRevisionDates(new Long(tCenmanRpElementosPadre.getIdElemento()), 
							                                       tCenmanRpElementosPadre.getFecPrevInicio(),
																														 tCenmanRpElementosPadre.getFecPrevFinal(),
																														 ldt_fecRealInicio, ldt_fecRealFinal, 
																														 rq, errorBundle, conn);
				}
			}
		}					
		catch(GcgcCorruptedRegisterException e)
		{
			String KEY="CantMakeTheActionInTable";
			String MESSAGE = String_helper.format( o.getBundleValue("CantMakeTheActionInTable"),
					 _INSERT, _TABLE_NAME1);
			// Errors from the sibling search or parent read are reported with the elements table
			// name.
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "CantMakeTheActionInTable", MESSAGE);																	
		}
		
		catch(java.sql.SQLException e)
		{
			String KEY="CantMakeTheActionInTable";
			String MESSAGE = String_helper.format( o.getBundleValue("CantMakeTheActionInTable"),
					 _INSERT, _TABLE_NAME1  );
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "CantMakeTheActionInTable", MESSAGE);																	
		}			


	}
	
	
	/** 
	 * 
	 * 
	 * @param o ExecuteObject
	 * @param l_id_revision long
	 * @param ldt_fecRealInicio Date
	 * @param ldt_fecRealFinal Date
	 * @throws CenBusinesRuleException
	 */
	private static void RecalculateCenmanRpRevisionDates( ExecuteObject o, long l_id_revision,
																												Date ldt_fecRealInicio,
																												Date ldt_fecRealFinal
																													) throws CenBusinessRuleException
	{		
		// Writes the given real dates onto the revision row; a null argument clears that date
		// instead of setting it.
		CenmanRpRevision tCenmanRpRevision;
		
		try
		{
			Connection conn = o.getConnection();					
			
			// Recalcular las fechas de la revisión.
			tCenmanRpRevision = CenmanRpRevision.read(conn, l_id_revision);
						
			// Null start and null end are handled separately, so a revision can end up with a
			// start date and no end date.
			if (ldt_fecRealInicio == null)
				tCenmanRpRevision.setNullFecRealInicio();			
			else
				tCenmanRpRevision.setFecRealInicio(ldt_fecRealInicio);
				  
			if (ldt_fecRealFinal == null)
			  tCenmanRpRevision.setNullFecRealFinal();
			else
			  tCenmanRpRevision.setFecRealFinal(ldt_fecRealFinal);

			// A single update stores both date changes on the shared connection; the commit
			// happens later in executeBusinessImpl.
			tCenmanRpRevision.update(conn);			
		}
		catch(java.sql.SQLException e)
		{
			String KEY="CantMakeTheActionInTable";
			String MESSAGE = String_helper.format( o.getBundleValue("CantMakeTheActionInTable"),
					 _INSERT, _TABLE_NAME4  );
			// Both failure kinds in this method name the revision table (_TABLE_NAME4) in the
			// message.
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "CantMakeTheActionInTable", MESSAGE);
		}
		catch(GcgcCorruptedRegisterException e)
		{
			String KEY="CantMakeTheActionInTable";
			String MESSAGE = String_helper.format( o.getBundleValue("CantMakeTheActionInTable"),
					 _INSERT, _TABLE_NAME4 );
			Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "CantMakeTheActionInTable", MESSAGE);																	
		}

	}
	
	/**
	 * This method will return the Result related to the service.
	 * 
	 * @param object
	 *          ObjectExecute
	 * @return Result
	 * @throws CenBusinesRuleException if something fails during execution.
	 */
	protected Result getResult( final ExecuteObject object ) throws CenBusinessRuleException
	{
		// Declarations...
		final ICenManRPDeleteDetailedElementRevisionResult result = (ICenManRPDeleteDetailedElementRevisionResult) object.getBusinessObject();
		// Returns the object stored by executeBusinessImpl, which holds only the reference element
		// id.
		return result;
	}
	
	
	
	// ---------------------------------------------------	_FIELDS -----------------------------------------------
	private static final Date	_DAT_TODAY		            = new Date( ( new java.util.Date()).getTime());	    
	private static final String _CLASS_NAME							= "CenManRPDeleteDetailedElementRevision";	    					
	// Index of the input trace Value in the error ResorouceBundle
	private static final int 	_INPUT 					               = 	0;		
	/**
	 * Error code given to every converted exception and to the planning-rows business rule
	 * exception.
	 */
	private static final int _ERROR_BUSSINES_CODE       	 = -100;	
	private static final String _INVALID_XML_FORMAT          = "InvalidXMLFormat"; 
	private static final String _CANT_MAKE_ACTION_IN_TABLE      = "CantMakeTheActionInTable";
	/**
	 * The table name constants are message arguments for the CantMakeTheActionInTable text and do
	 * not choose which table is accessed.
	 */
	private static final String _TABLE_NAME1 = "CenmanRpElementos";
	private static final String _TABLE_NAME2 = "CenmanRpIncidencias";
	private static final String _TABLE_NAME3 = "CenmanRpPresupuesto";				
	private static final String _TABLE_NAME4 = "CenmanRpRevision";				
	private static final String _TABLE_NAME5 = "CenbdtDocEntidadesDocum";				
	/**
	 * Action words inserted in the same message: Delete is used only for the document-association
	 * failure, Insert in the other CantMakeTheActionInTable messages.
	 */
	private static final String _INSERT      = "Insert";
	private static final String _DELETE      = "Delete";	
	private static final String _CORRUPTED_REGISTER   = "CorruptedRegister";
	
}
