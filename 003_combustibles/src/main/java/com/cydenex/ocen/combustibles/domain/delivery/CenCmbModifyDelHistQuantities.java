package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntHistoricoCantidad;
import com.cydenex.ocen.combustibles.servlets.delivery.IModifyDeliveryDetailRequest.QuantitiesHistorical;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.User;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/**
 * Maintains the historical quantities of a delivery.
 */
public class CenCmbModifyDelHistQuantities
{
	/**
	 * Override del toString para que indique todos los
	 * campos del registro.
	 *
	 * @return    String que describe al objeto
	 */
	public String toString()
	{
		// Builds the text from the object's fields by reflection through ObjectAnalyzer.
		return ObjectAnalyzer.toString( this, false, true );
	}


    /**
     * Inserts, updates or deletes the historical quantities of a delivery
     *
     * @param  xmlData        XML Data
     * @param  lNEntregas     N_ENTREGAS
     * @param  lCodVersion    COD_VERSION
     * @param  conn           Connection
     * @param  user           User
     * @exception  SQLException
     * @exception  GcgcCorruptedRegisterException
     * @exception  InvalidRequest
     * @exception  BusinessRuleException
     */
     public static void updateDeliveryDetailData(  QuantitiesHistorical xmlData,
                                                    long lNEntregas,
                                                    long lCodVersion,
                                                    Connection conn,
                                                    User user )
            throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, BusinessRuleException
    {
        //Insert List Quantities Historical
        QuantitiesHistorical.InsertList insertList = xmlData.getInsertList();
        // Each list is optional, and an absent one is skipped. The lists are applied in this
        // order: inserts, then updates, then deletes, all on the caller's connection.
        if (insertList != null)
        {
            insertData( insertList, lNEntregas, lCodVersion, conn, user );
        }
        //Update List Quantities Historical
        QuantitiesHistorical.UpdateList updateList = xmlData.getUpdateList();
        if (updateList != null)
        {
            updateData( updateList, conn, user );
        }
        //Delete List Quantities Historical
        QuantitiesHistorical.DeleteList deleteList = xmlData.getDeleteList();
        if (deleteList != null)
        {
            deleteData( deleteList, conn );
        }
    }


    /**
     * Create New Registers of Historical Quantities By Detailed Regularization
     *
     * @param  _conn               Connection
     * @param  _lon_NEntregas      N_ENTREGAS
     * @param  _lon_CodVersionReg  COD_VERSION_REG
     * @param  _lon_NUsuario       N_USUARIO
     * @exception  SQLException
     */
    public static void createNewRegularizationData(Connection _conn, long _lon_NEntregas, long _lon_CodVersionReg, long _lon_NUsuario)
    	throws SQLException
	{
		// Copies every quantity history row of the previous version into the new regularization
		// version. For example, version 3 receives copies of version 2's rows. Nothing is
		// committed here.
		List lsData = null;
		String sWhere = null;
		String sSort = null;
        int i = 0;
        int isize = 0;
		CencmbEntHistoricoCantidad pcmbEntHistQty = null;
		Date dtCurrentTime = new Date(new java.util.Date().getTime());
		// read all of the previous version
		sWhere = "N_ENTREGAS = " + String.valueOf(_lon_NEntregas) + " AND COD_VERSION = "
			+ String.valueOf(_lon_CodVersionReg - 1);
		// Sorting by id makes the copies get inserted in the same order as the originals.
		sSort = " N_ENT_HISTORICO_CANTIDAD";
		lsData = CencmbEntHistoricoCantidad.search(_conn, sWhere,sSort);
		//loop and copy (insert) with the new values
        isize = lsData.size();
		for (i=0;i<isize;i++)
		{
			pcmbEntHistQty = (CencmbEntHistoricoCantidad)lsData.get(i);
			// Null entries in the search result are skipped.
			if (pcmbEntHistQty != null)
			{
				//copy the object
				pcmbEntHistQty = pcmbEntHistQty.copy();
				// set non-updated values
				pcmbEntHistQty.newId(_conn);
				pcmbEntHistQty.setNUsuario(_lon_NUsuario);
				pcmbEntHistQty.setFecHorActExtended(dtCurrentTime);
				pcmbEntHistQty.setNullOptimistLock();
				// set the new COD_VERSION
				pcmbEntHistQty.setCodVersion(_lon_CodVersionReg);
				// finally, insert the new record
				pcmbEntHistQty.insert(_conn);
			}
		}
	}


    /**
     * Insert New Registers on Historical Quantities
     *
     * @param  elementData    XML Data
     * @param  lNEntregas     N_ENTREGAS
     * @param  lCodVersion    COD_VERSION
     * @param  conn           Connection
     * @param  user           User
     * @exception  SQLException
     * @exception  GcgcCorruptedRegisterException
     * @exception  InvalidRequest
     * @exception  BusinessRuleException
     *
     */
    private static void insertData( QuantitiesHistorical.InsertList elementData,
                                    long lNEntregas,
                                    long lCodVersion,
                                    Connection conn, User user)
            throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, BusinessRuleException
    {
        // One timestamp is shared by every row inserted in this call.
        Date dtCurrentTime = new Date(new java.util.Date().getTime());
        QuantitiesHistorical.InsertList.ElementInsert oElement = null;
        // A single object is reused for all elements. newId runs before each insert so every row
        // gets its own id. Every other field is overwritten on each pass.
        CencmbEntHistoricoCantidad pcmbEntHistQty = new CencmbEntHistoricoCantidad();

        //Recorremos el árbol
        long LOSIZE = elementData.getElementInsertCount();
        for (int i = 0; i < LOSIZE; i++)
        {
            oElement = elementData.getElementInsert(i);

            pcmbEntHistQty.newId(conn);
            pcmbEntHistQty.setNUsuario(user.getId());
            pcmbEntHistQty.setFecHorAct(dtCurrentTime);
            pcmbEntHistQty.setNEntregas(lNEntregas);
            pcmbEntHistQty.setCodVersion(lCodVersion);
            pcmbEntHistQty.setCodPuntoMedida(oElement.getPuntoMedida());
            pcmbEntHistQty.setCantidad(oElement.getCantidad());
            pcmbEntHistQty.setCodUnidad(oElement.getUnidad());
            pcmbEntHistQty.insert(conn);
        }
    }


    /**
     * Update Existing Registers on Historical Quantities
     *
     * @param  elementData    XML Data
     * @param  conn           Connection
     * @param  user           User
     * @exception  SQLException
     * @exception  GcgcCorruptedRegisterException
     * @exception  InvalidRequest
     * @exception  BusinessRuleException
     *
     */
    private static void updateData( QuantitiesHistorical.UpdateList elementData, Connection conn, User user)
            throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, BusinessRuleException
    {
        Date dtCurrentTime = new Date(new java.util.Date().getTime());
        QuantitiesHistorical.UpdateList.ElementUpdate oElement = null;
        CencmbEntHistoricoCantidad pcmbEntHistQty = new CencmbEntHistoricoCantidad();

        //Recorremos el árbol
        long LOSIZE = elementData.getElementUpdateCount();
        for (int i = 0; i < LOSIZE; i++)
        {
            oElement = elementData.getElementUpdate(i);

            // Rows that are not found are skipped silently. The lock value set below comes from
            // the request element, not from the row just read.
            pcmbEntHistQty = CencmbEntHistoricoCantidad.read( conn, oElement.getNEntHistCant());
			if (pcmbEntHistQty != null)
			{
                pcmbEntHistQty.setOptimistLock(oElement.getOptimistLock());
                pcmbEntHistQty.setNUsuario(user.getId());
                pcmbEntHistQty.setFecHorAct(dtCurrentTime);
                pcmbEntHistQty.setCodPuntoMedida(oElement.getPuntoMedida());
                pcmbEntHistQty.setCantidad(oElement.getCantidad());
                pcmbEntHistQty.setCodUnidad(oElement.getUnidad());
                pcmbEntHistQty.update(conn);
            }
        }
    }


    /**
     * Delete Existing Registers on Historical Quantities
     *
     * @param  elementData    XML Data
     * @param  conn           Connection
     * @exception  SQLException
     * @exception  GcgcCorruptedRegisterException
     * @exception  InvalidRequest
     * @exception  BusinessRuleException
     *
     */
    private static void deleteData( QuantitiesHistorical.DeleteList elementData, Connection conn )
            throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, BusinessRuleException
    {
        QuantitiesHistorical.DeleteList.ElementDelete oElement = null;
        CencmbEntHistoricoCantidad pcmbEntHistQty = new CencmbEntHistoricoCantidad();

        //Recorremos el árbol
        long LOSIZE = elementData.getElementDeleteCount();
        for (int i = 0; i < LOSIZE; i++ )
        {
            oElement = elementData.getElementDelete(i);

            // Missing rows are skipped. The delete uses the lock value sent in the request.
            pcmbEntHistQty = CencmbEntHistoricoCantidad.read( conn, oElement.getNEntHistCant());
            if (pcmbEntHistQty != null)
            {
                pcmbEntHistQty.setOptimistLock(oElement.getOptimistLock());
                pcmbEntHistQty.delete(conn);
            }
        }
    }

}
