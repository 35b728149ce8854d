/*
 * Removes the links between one regulation and a list of inventory equipment items, all in one
 * database transaction. executeBusinessImpl reads the regulation id and the equipment-type code
 * from the request. For each requested equipment it finds the CenmanMlReglTipoEquipo rows for that
 * type and regulation, then that equipment's CenmanMlReglamentoEquipos link rows. It deletes each
 * link's CenmanMlValEquip and CenmanMlValEquipAct rows before the link row itself. The outcome is
 * stored on the ExecuteObject for getResult to return, and request, SQL and stale-record failures
 * become CenBusinessRuleException with bundle-based messages.
 */
package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.inventory.servlets.CenManInvEquipRegulationDesassocResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvEquipRegulationDesassocRequest;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvEquipRegulationDesassocResult;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglTipoEquipo;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamentoEquipos;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquip;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class CenManInvEquipRegulationDesAssocService extends CenManStandardService
{
    private final static int _INPUT = 0;

    /**
     * Code -100 is attached to every CenBusinessRuleException this service throws, whatever the
     * cause.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * InvalidXMLFormat, RegisterWasModified and ErrorSavingInDB serve both as bundle keys for the
     * message text and as the key passed into the exception; Association is instead an argument
     * inserted into the saving-error message.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CORRUPTED_EXCPT = "RegisterWasModified";
    private static final String _ASSOCIATION = "Association";
    private static final String _SAVING_ERROR = "ErrorSavingInDB";
    private static final String _CANT_FIND_ENTITY = "CantFindEntity";
    private final static int _INITIAL_CAPABILITY = 50;
    
    @Override
    public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
    
    /**
     * Template Method For "Desassociation Business Rules"
     */
    protected void executeBusiness(ExecuteObject eo)
            throws CenBusinessRuleException
    {
        // Delegates all work to executeBusinessImpl, which leaves its result on eo for getResult.
        executeBusinessImpl(eo);
    }

    private void executeBusinessImpl(ExecuteObject eo) throws CenBusinessRuleException
    {
        //Common Fields
        ICenManInvEquipRegulationDesassocRequest REQUEST = (ICenManInvEquipRegulationDesassocRequest) (ICenManInvEquipRegulationDesassocRequest) eo.getRequest();

        //Variables
        ICenManInvEquipRegulationDesassocRequest.Regulation regulation = null;
        ICenManInvEquipRegulationDesassocRequest.Regulation.Equipments equipments = null;
        ICenManInvEquipRegulationDesassocRequest.Regulation.Equipments.Equipment equipment = null;

        //Connection
        Connection conn = null;

        try
        {
            //Results
            ICenManInvEquipRegulationDesassocResult result = new CenManInvEquipRegulationDesassocResultDOMImpl();
            ICenManInvEquipRegulationDesassocResult.Regulation rregulation = null;
            //Create Regulation Object Result
            rregulation = new ICenManInvEquipRegulationDesassocResult.Regulation();  
            
            // Obtain a Connection.
            conn = eo.getConnection();
            // With auto-commit off, the deletions for every equipment become permanent together at
            // the single commit below, or not at all.
            conn.setAutoCommit(false);

            //Variables
            regulation = REQUEST.getRegulation();
            Long lonIdReglamento =regulation.getIdReglamento();
            String strCodTipoEquipo = null;
            strCodTipoEquipo = regulation.getCodTipoEquipo();
            
            //REPEAT FOR EACH EQUIPMENT
            equipments = regulation.getEquipments();
            
            // Declared outside the loop so that the id of the last processed equipment is still
            // available for the result; with equipment ids 10, 11 and 12 the result carries 12,
            // and with no equipment it stays null.
            Long loIdSecInventario = null;

            // An empty equipment list deletes nothing, yet the commit and the result still happen.
            for (int i=0;i < equipments.getEquipmentCount();i++)
            {
                
                //Get Current Equipments
                equipment = equipments.getEquipment(i);
                loIdSecInventario = equipment.getIdSecuencialInventario();
                
                //Desassociations
                CenmanMlReglamentoEquipos pCenmanMlReglamentoEquipos = null;;
        		CenmanMlValEquip pCenmanMlValEquip = null;
        		CenmanMlValEquipAct pCenmanMlValEquipAct = null;
        		
        		//Retrieve information
        		List lReglTipoEquipo = CenmanMlReglTipoEquipo
        	    .search(conn, "cod_tipo_equipo = '" + String.valueOf(strCodTipoEquipo).replace("'", "''") + "'" 
        	    		+ "AND id_reglamento = " + lonIdReglamento, "" );
        		
        		// Each type row yields an id, and link rows are matched on that id together with
        		// the current equipment's inventory sequence.
        		for (int int_j = 0; int_j < lReglTipoEquipo.size(); int_j++)
				{
    	           long loIdReglTipoEquipo = ((CenmanMlReglTipoEquipo) lReglTipoEquipo.get(int_j)).
    	           															getIdReglTipoEquipo();
    	           List lIdMlRegEquipos = CenmanMlReglamentoEquipos.search(conn,
				   						"ID_REGL_TIPO_EQUIPO = " + loIdReglTipoEquipo 
				   						+ "AND id_secuencial_inventario = " + loIdSecInventario, "");
    	           // For a link id of 7, the steps below delete the CenmanMlValEquip rows with
    	           // id_ml_reg_equipos 7, then the CenmanMlValEquipAct rows with 7, and only then
    	           // link row 7 itself.
    	           for (int j = 0; j < lIdMlRegEquipos.size(); j++)
    	           {
    	           		//DELETE
   		  				long loIdMlRegEquip = ((CenmanMlReglamentoEquipos) lIdMlRegEquipos.get(j)).
   		  															getIdMlRegEquipos();
   		  				List lListOfProc = null;
   		  				lListOfProc = CenmanMlValEquip.search(conn,
   																	"id_ml_reg_equipos =" + loIdMlRegEquip, null);
   		  				// The null check also covers a search that returns no list, so a link with
   		  				// no dependent rows is simply skipped.
   		  				if(lListOfProc!=null && lListOfProc.size() > 0)
   		  				{
   		  					for(int k=0; k<lListOfProc.size(); k++)
   		  					{
   		  						pCenmanMlValEquip = (CenmanMlValEquip)lListOfProc.get(k);
   		  						pCenmanMlValEquip.delete(conn);
   		  					}
   		  				}
   		  				List lListOfProcAct = null;
   		  				lListOfProcAct = CenmanMlValEquipAct.search(conn,
   																	"id_ml_reg_equipos =" + loIdMlRegEquip, null);
   		  				if(lListOfProcAct!=null && lListOfProcAct.size() > 0)
   		  				{
   		  					for(int k=0; k<lListOfProcAct.size(); k++)
   		  					{
   		  						pCenmanMlValEquipAct = (CenmanMlValEquipAct)lListOfProcAct.get(k);
   		  						pCenmanMlValEquipAct.delete(conn);
   		  					}
   		  				}
   		  				List listOfElements = null;
   						// The link row is read again by its own id and deleted only after the rows
   						// that hold that id are gone.
   						listOfElements = CenmanMlReglamentoEquipos.search(conn,
   																		"id_ml_reg_equipos =" + loIdMlRegEquip , 
																			null);
   						if(listOfElements!=null && listOfElements.size() > 0)
   						{
   							for(int int_i = 0; int_i < listOfElements.size(); int_i++)
   							{
   								pCenmanMlReglamentoEquipos = (CenmanMlReglamentoEquipos) listOfElements.get(int_i);
   								pCenmanMlReglamentoEquipos.delete(conn);
   							}
   						}
    	           }
    	           
				}
            }
            //Complete Results
            rregulation.setIdSecuencialInventario(loIdSecInventario);
            result.setRegulation(rregulation);
            eo.setBusinessObject(result);
            // The commit runs only after every equipment has been processed; any exception before
            // it skips the commit.
            conn.commit();
        }
        catch (InvalidResult e)
        {
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = eo.getBundleValue(_INVALID_XML_FORMAT);
            // Only this catch calls eo.rollback before converting the exception.
            eo.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(
            		e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
        }
        catch (InvalidRequest e)
        {
            String KEY = _INVALID_XML_FORMAT;
            String MESSAGE = eo.getBundleValue(_INVALID_XML_FORMAT);
            throw Exception_helper.convertToCenBusinessRuleException(
                    e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
            
        }
        catch (SQLException e)
        {
            String KEY = _SAVING_ERROR;
            Object[] ARGS = { _ASSOCIATION };
            // The message comes from the ErrorSavingInDB bundle entry, formatted by String_helper
            // with index 0 and the Association argument.
            String MESSAGE = String_helper.format(eo.getBundleValue(_SAVING_ERROR),
    				new Integer(_INPUT),
    				ARGS);
			throw Exception_helper.convertToCenBusinessRuleException(
					e, _ERROR_BUSSINES_CODE, _SAVING_ERROR, MESSAGE);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			String KEY = _CORRUPTED_EXCPT;
			// Formatted with index 0 and no extra arguments.
			String MESSAGE = String_helper.format(eo.getBundleValue(_CORRUPTED_EXCPT),
					new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
					e, _ERROR_BUSSINES_CODE, _CORRUPTED_EXCPT, MESSAGE);
		}
        finally
        {
        	try
        	{
        		// If the try body failed, this discards the deletions made so far; after a
        		// successful commit, no uncommitted work remains. A failure here is thrown in
        		// place of any exception already propagating from the catch blocks.
        		conn.rollback();
        	}
        	catch(SQLException SQLException)
        	{
        		throw new CenBusinessRuleException(
        				_ERROR_BUSSINES_CODE, eo.getBundleValue(_SAVING_ERROR), eo.getBundleValue(_SAVING_ERROR));        	
        	}
        }    

    }
    /**
     * Template Method
     */
    protected Result getResult(ExecuteObject eo)
            throws CenBusinessRuleException
    {
        // The value is whatever executeBusinessImpl stored with setBusinessObject, so this call
        // must follow a successful executeBusiness.
        ICenManInvEquipRegulationDesassocResult result = (ICenManInvEquipRegulationDesassocResult) eo.getBusinessObject();
        return result;
    }
}
