/*
 * Deletes a concession together with its linked installation, municipality and document rows, and
 * answers with the id of the concession that was asked for. executeBusiness runs the delete and
 * stores a result object on the ExecuteObject, and getResult only hands back what was stored
 * there, so it depends on executeBusiness having run first. The work goes through the
 * ExecuteObject's connection inside one manual transaction. Database, request-format and
 * corrupted-register failures caught during the delete are rolled back and rethrown as
 * CenBusinessRuleException with code -100 and a localized message.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMethodShared;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocConcessionsDeleteResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocConcessionsDeleteRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocConcessionsDeleteResult;
import com.cydenex.ocen.bdi.persistence.CenbdtConcDocumento;
import com.cydenex.ocen.bdi.persistence.CenbdtConcInstalacion;
import com.cydenex.ocen.bdi.persistence.CenbdtConcMunicipio;
import com.cydenex.ocen.bdi.persistence.CenbdtConcesion;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CenBdiRegDocConcessionsDeleteService
				extends CenBdiStandardService
			{
				/**
				 * Code given to every CenBusinessRuleException this class throws.
				 */
				private static final int ERROR_BUSSINES_CODE = -100;
				private static final String INVALID_XML_FORMAT="InvalidXMLFormat";
				/**
				 * Sole argument formatted into the invalid-XML message when deleteConcessions
				 * fails on the request.
				 */
				private static final int INPUT = 0;
				
				/**
				 * Bundle key of the cannot-act-on-table message, which is filled with the
				 * localized DELETE word and TABLE_NAME.
				 */
				private static final String CANT_MAKE_ACTION_IN_TABLE = 
						"CantMakeTheActionInTable";
				private static final String DELETE = "Delete";
				private static final String CORRUPTED_REGISTER ="CorruptedRegister";
				private static final String TABLE_NAME ="Cenbdt_Concesion";
				
				public String toString ()
				{
					return ObjectAnalyzer.toString (this, false, true);
				}
				
				/**
				 * Delegates to the static implementation, which stores its result on the
				 * ExecuteObject instead of returning it.
				 */
				protected void executeBusiness (ExecuteObject object)
				throws CenBusinessRuleException
				{
					executeBusinessImpl (object);
				}

				private static void executeBusinessImpl(ExecuteObject object)
				throws CenBusinessRuleException
				{
					ICenBdiRegDocConcessionsDeleteRequest request = (ICenBdiRegDocConcessionsDeleteRequest) 
																		(ICenBdiRegDocConcessionsDeleteRequest) object.getRequest ();
					try
       				{
						//Es necesario hacer la baja de la concesion y de sus tablas asociadas.
						deleteConcessions(request,object);
						//Resultado devuelto
						ICenBdiRegDocConcessionsDeleteResult result = new CenBdiRegDocConcessionsDeleteResultDOMImpl();
						//Se devuelve el id de la concesion borrada.
  						result.setIdConcesion(request.getIdConcesion());
						// Stored so getResult can return it; the id echoes the request even when
						// no concession with that id existed and nothing was deleted.
						object.setBusinessObject (result);
       				}
       				catch (InvalidResult e)
       				{
						// When these come from building the result, deleteConcessions has already
						// committed, and nothing here rolls that back; the error is logged at
						// detail level and reported under the invalid-XML key.
						String key = INVALID_XML_FORMAT;
						String message = object.getBundleValue (key);
						Log.getInstance ().detail ("[" + new Timestamp (System.currentTimeMillis ()).toString () + "]: Error [" + e.toString () + "]");
						throw Exception_helper.convertToCenBusinessRuleException (e, ERROR_BUSSINES_CODE, key, message);
       				}
					catch (InvalidRequest e)
       				{
						String key = INVALID_XML_FORMAT;
						String message = object.getBundleValue (key);
						Log.getInstance ().detail ("[" + new Timestamp (System.currentTimeMillis ()).toString () + "]: Error [" + e.toString () + "]");
						throw Exception_helper.convertToCenBusinessRuleException (e, ERROR_BUSSINES_CODE, key, message);
       				}
				}

				/**
				 * Deletes the concession named by rq.getIdConcesion() and its child rows on the
				 * ExecuteObject's connection. Example: for id 42, each child table is searched
				 * with the filter "ID_CONCESION = 42" and, when rows are found, deleted through
				 * CenBdiMethodShared using the same filter and the persistence class name.
				 */
				private static void deleteConcessions		(ICenBdiRegDocConcessionsDeleteRequest rq,
													 		 ExecuteObject object)
				throws CenBusinessRuleException
				{
					CenbdtConcesion pConcesion = null;
					Connection conn = object.getConnection ();
					/* Vector de instalaciones asociadas */
					Vector vInstalacionesAsoc = new Vector();
					/* Vector de Municipios asociados */
					Vector vMunicipiosAsoc = new Vector();
					/* Vector de documentos asociados */
					Vector vDocumentosAsoc = new Vector();
					try
					{
						// Manual commit, so the child deletes and the concession delete are
						// committed together, or undone together by the rollbacks in the handlers
						// below.
						conn.setAutoCommit(false);
						// A missing concession gives null: nothing is deleted, yet the transaction
						// is still committed and the call succeeds.
						pConcesion = CenbdtConcesion.read(conn, rq.getIdConcesion());
						if(pConcesion != null){
							// The request's optimistic-lock value is set on the loaded row before
							// pConcesion.delete runs.
							pConcesion.setOptimistLock(rq.getOptimistLock());
							//Pongo a saber cuales son las instalaciones asociadas a dicha concesion.
							vInstalacionesAsoc = CenbdtConcInstalacion.search(conn,"ID_CONCESION = " +rq.getIdConcesion(),null);
							// The search result only decides whether a delete call is needed; its
							// contents are not used otherwise.
							if(!vInstalacionesAsoc.isEmpty()){
								CenBdiMethodShared.deleteObject(conn,"com.cydenex.ocen.bdi.persistence.CenbdtConcInstalacion","ID_CONCESION = " +rq.getIdConcesion());
							}	
							//Pongo a saber cuales son los municipios asociados a dicha concesion.	
							vMunicipiosAsoc = CenbdtConcMunicipio.search(conn,"ID_CONCESION = " +rq.getIdConcesion(),null);
							if(!vMunicipiosAsoc.isEmpty()){
								CenBdiMethodShared.deleteObject(conn,"com.cydenex.ocen.bdi.persistence.CenbdtConcMunicipio","ID_CONCESION = " +rq.getIdConcesion());
							}
							//Pongo a saber cuales son los documentos asociados a dicha concesion.
							vDocumentosAsoc = CenbdtConcDocumento.search(conn,"ID_CONCESION = " +rq.getIdConcesion(),null);
							if(!vDocumentosAsoc.isEmpty()){
								CenBdiMethodShared.deleteObject(conn,"com.cydenex.ocen.bdi.persistence.CenbdtConcDocumento","ID_CONCESION = " +rq.getIdConcesion());
							}	
						 	// The concession row goes last, after its installation, municipality
						 	// and document rows.
						 	pConcesion.delete(conn);
						}
						conn.commit();
					}
					catch (SQLException e)
					{
						String key = CANT_MAKE_ACTION_IN_TABLE;
						// The bundle text for the key is filled with the localized word for DELETE
						// and the table name.
						String message = String_helper.format (object.getBundleValue (key), object.getBundleValue (DELETE), TABLE_NAME);
						// The rollback discards any child deletes already done; if the rollback
						// itself fails, the original exception is still thrown.
						try
						{
							conn.rollback ();
						}
						catch (SQLException eAux)
						{
							e.printStackTrace ();
						}
						
						throw Exception_helper.convertToCenBusinessRuleException (e, ERROR_BUSSINES_CODE, key, message);
					}
					catch (InvalidRequest e)
					{
						String key = INVALID_XML_FORMAT;
						// INPUT is the only argument formatted into this message.
						String message = String_helper.format (object.getBundleValue (key), new Integer (INPUT));
						try
						{
							conn.rollback ();
						}
						catch (SQLException eAux)
						{
							e.printStackTrace ();
						}
						throw Exception_helper.convertToCenBusinessRuleException (e, ERROR_BUSSINES_CODE, key, message);
					}
					catch (GcgcCorruptedRegisterException e)
					{
						// Same rollback-then-convert pattern, reported under the
						// corrupted-register key.
						String key = CORRUPTED_REGISTER;
						String message = object.getBundleValue (key);
						try
						{
							conn.rollback ();
						}
						catch (SQLException eAux)
						{
							e.printStackTrace ();
						}
						
						throw Exception_helper.convertToCenBusinessRuleException (e, ERROR_BUSSINES_CODE, key, message);
					}
				}
				
				/**
				 * Returns the object stored by executeBusinessImpl; if nothing was stored, the
				 * result is null.
				 */
				protected Result getResult (ExecuteObject object)
				throws CenBusinessRuleException
				{
					ICenBdiRegDocConcessionsDeleteResult result = (ICenBdiRegDocConcessionsDeleteResult) object.getBusinessObject();
					
					return result;
				}
			}
