/*
 * Copies a stored request into a new one for a new period, together with its per-interval rows,
 * each row's quality rows and forecast-consumption rows, then writes a history entry, all in one
 * database transaction. execute loads a localized error bundle and hands off to duplicateRequests,
 * which opens a pooled connection with auto-commit off. duplicateRequests then calls
 * duplicaPeticionComb to insert the new header, duplicatePeticCombPer to copy the child rows
 * (calling duplicateConsPrevisto once per new row), and historicalRegister, then commits, or rolls
 * back on any exception. The header must be inserted first because every child row is attached to
 * its new id. No instance state is shared; everything travels through parameters and the one
 * connection.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbConsPrevistoNom;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombCalidad;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombPer;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.servlets.pet_comb.DuplicateRequestsResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.pet_comb.IDuplicateRequestsRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Solicitudes de compra
 * 
 * This is a Domain Layer class. This class provides the methods for requests
 * combination menu: duplicateRequests.
 * The service receives the code of the request and the start and end dates
 * and generates a new request data (petic_comb, petic_comb_per, petic_comb_calidad)
 * with the code of newly generated request.
 * - getting data from the data base
 * - data validation
 * - calculation of auxiliary data
 * - database registration
 * - processing error message 
 * - transactional control
 */
public class CenCmbDuplicateRequests implements Service
{

    // Version code for the new generated requests.
    private static final long COD_VERSION_NEW_PET_COMB = 1;

    /**
     * Duplica una peticion_comb.
     * 
     * @param conn - Connection
     * @param lonNPeticionesComb - identifier combustible request to duplicate
     * @param fecInicioPet -start date of the new combustible request
     * @param fecFinPet -end date of the new combustible request
     * @param lonUserId - User id
     * @param errorBundle - Resource bundle
     * 
     * @return new Combustible Request code
     * 
     * @throws java.sql.SQLException
     * @throws java.lang.Exception
     * 
     */
     public long duplicaPeticionComb(
        Connection conn,
        long lonNPeticionesComb,
        Date fecInicioPet,
        Date fecFinPet,
        long lonUserId,
        ResourceBundle errorBundle)
        throws SQLException , Exception
    {

        // One timestamp is taken here so the creation date, state-change date and update stamp of
        // the new header all hold the same instant.
        Date dteFecHorAct = new Date(new java.util.Date().getTime());

        // Get the actual data.
        CencmbPeticionesComb cptPeticiones = null;
        // The source header is read by id and its values are copied into locals below, because
        // cptPeticiones is then replaced by a fresh instance that becomes the inserted copy.
        cptPeticiones = CencmbPeticionesComb.read(conn , lonNPeticionesComb);

        CencmbContSolicitudes cptSolicitudes = null;        
        // Loads the contract-request record the source points to; its advance-period settings
        // drive the send deadline computed further down.
        cptSolicitudes = 
        CencmbContSolicitudes.read (conn , cptPeticiones.getNPeticContrato());
        
        // When the contract-request lookup comes back null, duplication stops with
        // ErrorRegisterNotFoundInDatabase before anything has been inserted.
        if (cptPeticiones == null || cptSolicitudes == null)
        {
            throw new BusinessRuleException(
                CenCmbError.getString(
                errorBundle , 
                "ErrorRegisterNotFoundInDatabase") , 
                1L);
        }
        
        // State, creation date, start and end dates, user and version are not taken from the
        // source; they are set fresh on the copy below.
        long lonNContractToDuplicate = cptPeticiones.getNContrato();
        long lonNPeticContract = cptPeticiones.getNPeticContrato();
        Date fecCambioEstado = dteFecHorAct;
        long lonNUnidadSumin = cptPeticiones.getNUnidadSumin();
        long lonNUnidadSuminAgrup = cptPeticiones.getNUnidadSuminAgrup();
        double douCantidadTotal = cptPeticiones.getCantidadTotal();
        long lonCodUnidad = cptPeticiones.getCodUnidad();
        String strTerm = cptPeticiones.getCodTermEn();
        String strCodPerRenov = cptPeticiones.getCodPerRenov();
        Date fecDesdeRenov = cptPeticiones.getFecDesdeRenov();
        Date fecHastaRenov = cptPeticiones.getFecHastaRenov();
        long lonNumPerAntGen = cptPeticiones.getNumPerAntGen();
        String strCodTipoPerAntGen = cptPeticiones.getCodTipoPerAntGen();
        boolean booRenovacion = cptPeticiones.getRenovacion();
        long lonNumPerRenov = cptPeticiones.getNumPerRenov();
        String strTipoSolicitud = cptPeticiones.getTipoSolicitud();
        String codPeticion = cptPeticiones.getCodPeticion();

        // Set cpt values.
        cptPeticiones = new CencmbPeticionesComb();
        // newId obtains the new key through the connection before any setter runs, so the id can
        // become the request code on the next line and be returned to the caller.
        cptPeticiones.newId(conn);
        long lonNPeticionesCombNew = cptPeticiones.getNPeticionesComb();
        // The textual request code of the copy is the decimal form of its numeric id, e.g. id 5021
        // gives code "5021".
        cptPeticiones.setCodPeticion(Long.toString(lonNPeticionesCombNew));

        
        // Initial state depends on the source type: PRO and NOM start as NUE and PET starts as
        // PAP; for any other type neither state nor type is set here. These states match the ones
        // historicalRegister records for the same types.
        if (strTipoSolicitud.equals("PRO") 
                || strTipoSolicitud.equals("NOM"))
        {
            cptPeticiones.setCodEstado("NUE");
            cptPeticiones.setTipoSolicitud(strTipoSolicitud);
        }
            
        else        
        if (strTipoSolicitud.equals("PET"))
        {
            cptPeticiones.setCodEstado("PAP");
            cptPeticiones.setTipoSolicitud(strTipoSolicitud);
        }

        // Contract Id to duplicate.
        if (lonNContractToDuplicate == 0)
        {
            // A zero id from the source is treated as absent and written as null instead of 0; the
            // same zero-to-null rule is applied to both supply units, NumPerAntGen and NumPerRenov
            // below.
            cptPeticiones.setNullNContrato();
        }
        else
        {
            cptPeticiones.setNContrato(lonNContractToDuplicate);
        }
        // The contract-request link is copied without a zero check, because the lookup above
        // already found a record for it.
        cptPeticiones.setNPeticContrato(lonNPeticContract);// Contract Id
        cptPeticiones.setFecAlta(dteFecHorAct);// Actual date.
        // Start and end come from the caller, not from the source, so the copy covers the
        // requested period.
        cptPeticiones.setFecInicio(fecInicioPet);// Start date.
        cptPeticiones.setFecFin(fecFinPet);// End date.

        // Calculate the Fec Limites envio.
        CenCmbDate cenCmbDate = new CenCmbDate();
        // The send deadline is the new start date moved backwards by the contract's advance
        // period; the count is negated before the call, so an advance of 3 periods of the
        // contract's period type moves fecInicioPet back by 3 of those periods.
        Date fecLimiteEnvio = cenCmbDate.calculaFecha(fecInicioPet,
                cptSolicitudes.getCodTipoPerAnticipo ( ), 
                -(int)cptSolicitudes.getNumPerAnticipo());
        cptPeticiones.setFecLimiteEnvio(fecLimiteEnvio);
        cptPeticiones.setFecCambioEstado(fecCambioEstado);

        // Supply Unid id to duplicate.
        if (lonNUnidadSumin == 0)
        {
            cptPeticiones.setNullNUnidadSumin();
        }
        else
        {
            cptPeticiones.setNUnidadSumin(lonNUnidadSumin);
        }

        // Supply Unid Agrup id to duplicate.
        if (lonNUnidadSuminAgrup == 0)
        {
            cptPeticiones.setNullNUnidadSuminAgrup();
        }
        else
        {
            cptPeticiones.setNUnidadSuminAgrup(lonNUnidadSuminAgrup);
        }

        cptPeticiones.setNUsuario(lonUserId);// User id.
        cptPeticiones.setFecHorActExtended(dteFecHorAct);// Actual date.
        // The total starts as the source's total; duplicatePeticCombPer overwrites it when some
        // source intervals are dropped.
        cptPeticiones.setCantidadTotal(douCantidadTotal);// Total quantity
        
        // Periodicity
        if (!strCodPerRenov.equals (""))
        {
            // An empty string from the source is stored as null, in line with the zero-to-null
            // rule for ids; CodTipoPerAntGen and CodTermEn follow the same rule below.
            cptPeticiones.setCodPerRenov(strCodPerRenov);
        }
        else cptPeticiones.setNullCodPerRenov();

        // Renewal dates are copied unchanged rather than shifted to the new period, and a null
        // source date stays null.
        if (fecDesdeRenov != null)
        {
            cptPeticiones.setFecDesdeRenov(fecDesdeRenov);
        }
        else cptPeticiones.setNullFecDesdeRenov();

        if (fecHastaRenov != null)
        {
            cptPeticiones.setFecHastaRenov(fecHastaRenov);
        }
        else cptPeticiones.setNullFecHastaRenov ( );

        if (lonNumPerAntGen == 0)
        {
            cptPeticiones.setNullNumPerAntGen();
        } 
        else cptPeticiones.setNumPerAntGen(lonNumPerAntGen);

        cptPeticiones.setCodTipoPerAntGen(strCodTipoPerAntGen);

        if (!strCodTipoPerAntGen.equals (""))
        {
            cptPeticiones.setCodTipoPerAntGen(strCodTipoPerAntGen);
        }
        else cptPeticiones.setNullCodTipoPerAntGen();
        
        cptPeticiones.setRenovacion(booRenovacion);
        
        if (lonNumPerRenov == 0)
        {
            cptPeticiones.setNullNumPerRenov();
        } 
        else cptPeticiones.setNumPerRenov(lonNumPerRenov);
        
        // The origin is cleared first so that only PRO copies end up linked back to the source;
        // PET and NOM copies keep it null.
        cptPeticiones.setNullCodPeticionOrigen();
        cptPeticiones.setCodUnidad(lonCodUnidad);

        // Term.
        if (!strTerm.equals (""))
        {
            cptPeticiones.setCodTermEn(strTerm);
        }
        else
        {
            cptPeticiones.setNullCodTermEn();
        }

        // Origin peric comb request
        if (cptPeticiones.getTipoSolicitud().equals("PRO"))
        {
            // A PRO copy stores the source's textual request code as its origin, e.g. copying code
            // "4810" stores "4810" here.
            cptPeticiones.setCodPeticionOrigen(codPeticion);// Duplicated id.
        }
        // Every new header starts at version 1, whatever the source's version was.
        cptPeticiones.setCodVersion(COD_VERSION_NEW_PET_COMB);

        // The insert runs on the caller's connection with auto-commit off, so it only becomes
        // permanent when duplicateRequests commits.
        cptPeticiones.insert(conn);


        // This id is what the child rows are attached to in duplicatePeticCombPer and what
        // historicalRegister logs.
        return lonNPeticionesCombNew;

    } // End duplicaPeticionComb

    /**
     * Crea los registros PeticionesCombPer i los actualiza.
     * 
     * @param fechasCalculadas
     *            - fecha inicial i fecha final (array de 2 dimensiones)
     * @param conn
     *            - Connection
     * @param lonNPeticionesCombToDuplicate
     *            - lonNPeticionesCombToDuplicate combustible request to duplicate
     * @param lonNPeticionesCombNew
     *            - identifier of the comb request created
     * @param lonUserId
     *            - User id
     * @param lonNumPerIncluidos
     *            - Num Per
     * @param strTipoPerIncluidos
     *            - Tipo Per
     * @throws java.lang.Exception
     */
     public void duplicatePeticCombPer(
        Date [][] fechasCalculadas,
        Connection conn,
        long lonNPeticionesCombToDuplicate,// PeticionesCombId  to duplicate
        long lonNPeticionesCombNew,
        long lonUserId,
        long lonNumPerIncluidos,
        String strTipoPerIncluidos,
        Log log)
        throws Exception
    {

        // One timestamp per call, shared by every interval and quality row inserted here.
        Date dteFecHorAct = new Date(new java.util.Date().getTime());
        CencmbPeticCombPer cptPeticCombPer = null;
        String strWhere = "";
        String strSort = "";
        
        //Para duplicar registros de la tabla CENCMB_PETIC_COMB_CALIDAD.
        CencmbPeticCombCalidad cmbPeticionesCombCalidad = new CencmbPeticCombCalidad();
        
        // Generated data count
        int intGeneratedDataCount = fechasCalculadas.length;
        // Source rows are selected by the source request id and sorted by interval start, then
        // end; pairing with fechasCalculadas is purely by position, so source row i takes the
        // dates at index i.
        strWhere = "N_PETICIONES_COMB = " + lonNPeticionesCombToDuplicate;
        strSort = " FEC_INI_INTERVAL,FEC_FIN_INTERVAL ";
        Vector vecCencmbPeticCombPer = 
        CencmbPeticCombPer.search(conn, strWhere, strSort);

      /*
       * New Peticiones_Comb_Per records are created from the existing ones
       * of the duplicated PeticionesComb, with the new dates; the extra
       * dates get records with empty quantity ( = 0).
       */
      if (vecCencmbPeticCombPer.size() > 0)
      {
        // Duplicate data found .
        double douCantidadPeticion = 0;
        // Runs min(source rows, new intervals) times: with 3 source rows and 5 intervals, rows 0
        // to 2 land on intervals 0 to 2; with 5 rows and 3 intervals, rows 3 and 4 are dropped. If
        // the source has no rows, the method inserts nothing even when intervals were supplied.
        for (int intPosicion= 0; intPosicion < vecCencmbPeticCombPer.size() 
            && intPosicion < intGeneratedDataCount; intPosicion ++)
        {
            Date fIniInterval = fechasCalculadas[intPosicion][0];
            Date fFinInterval = fechasCalculadas[intPosicion][1];
          
            cptPeticCombPer = (CencmbPeticCombPer)vecCencmbPeticCombPer.
                elementAt(intPosicion);
            // These values and the source id must be read before newId, because the fetched object
            // itself is reused as the new row and its id is replaced.
            double douCantidad = cptPeticCombPer.getCantidad();
            long lonHoraEntrega = cptPeticCombPer.getHoraEntrega();
            long lonCodVersion = cptPeticCombPer.getCodVersion();
            long lonNumPeriodos = cptPeticCombPer.getNumPeriodos();
            // The source row id is kept so this row's forecast-consumption and quality children
            // can still be found after the object's id changes.
            long lonNPeticCombPerDuplicar = cptPeticCombPer.getNPeticCombPer();
            
            // Running sum of copied quantities, used only when some source rows are dropped.
            douCantidadPeticion += douCantidad;
           
            // Create and insert new PeticCombPer.
            cptPeticCombPer.newId(conn); 
            // Only the parent id, interval dates, delivery date, quantity, user and stamp are set
            // explicitly; the rest of the new row is whatever the reused source object holds.
            cptPeticCombPer.setNPeticionesComb(lonNPeticionesCombNew);
            cptPeticCombPer.setFecIniInterval(fIniInterval);
            cptPeticCombPer.setFecFinInterval(fFinInterval);
            // The delivery date becomes the interval start instead of being copied from the source
            // row.
            cptPeticCombPer.setFecEntrega(fIniInterval);
            cptPeticCombPer.setCantidad(douCantidad);
            cptPeticCombPer.setNUsuario(lonUserId);
            cptPeticCombPer.setFecHorActExtended(dteFecHorAct);
            
            // Because the object is reused, isNullHoraEntrega reports the source row's state, so a
            // null delivery hour stays null and a set one is written back unchanged.
            if (cptPeticCombPer.isNullHoraEntrega())
            {
                cptPeticCombPer.setNullHoraEntrega();
            }
            else cptPeticCombPer.setHoraEntrega(lonHoraEntrega);
            
            cptPeticCombPer.setCodVersion(lonCodVersion);
            cptPeticCombPer.setNumPeriodos(lonNumPeriodos);
            // The interval row must be inserted before its children are copied, since they
            // reference its new id.
            cptPeticCombPer.insert(conn);
            
            //duplicate CencmbConsPrevistoNom data
            duplicateConsPrevisto(conn, lonUserId, lonNPeticCombPerDuplicar, 
                    cptPeticCombPer.getNPeticCombPer ( ));
            
            //Identificador del registro nuevo de la tabla CENCMB_PETIC_COMB_PER.
            Long lonNPeticCombPer = new Long(cptPeticCombPer.getNPeticCombPer());
        
            //Para duplicar el cptPeticCombCalidad
            CencmbPeticCombCalidad cptPeticCombCalidad = null;
            cptPeticCombCalidad = new CencmbPeticCombCalidad();
            cptPeticCombCalidad.newId(conn);
        
            // Quality rows are looked up by the source row id captured before newId, not by the
            // new id.
            strWhere = "N_PETIC_COMB_PER = " + lonNPeticCombPerDuplicar;
            Vector vecCencmbPeticCombCalidad = 
                CencmbPeticCombCalidad.search(conn, strWhere, ""); 
 
            // Each quality row found is re-keyed and attached to the new interval row; when the
            // source row has none, none are inserted.
            for (int intPos = 0; intPos < vecCencmbPeticCombCalidad.size();intPos++)
            {
                cmbPeticionesCombCalidad = 
                    (CencmbPeticCombCalidad)vecCencmbPeticCombCalidad.elementAt(intPos);
                
                long lonCodParametro = cmbPeticionesCombCalidad.getCodParametro();
                double douValor = cmbPeticionesCombCalidad.getValor();
                long lonCodUnidad = cmbPeticionesCombCalidad.getCodUnidad();
                     
                // Same reuse pattern as the interval rows: parameter, value and unit are captured,
                // then newId re-keys the object and it is inserted under the new row
                // lonNPeticCombPer.
                cmbPeticionesCombCalidad.newId(conn);        
                cmbPeticionesCombCalidad.setNPeticCombPer(lonNPeticCombPer);
                cmbPeticionesCombCalidad.setCodParametro(lonCodParametro);
                cmbPeticionesCombCalidad.setValor(douValor);
                cmbPeticionesCombCalidad.setCodUnidad(lonCodUnidad);
                cmbPeticionesCombCalidad.setNUsuario(lonUserId);
                cmbPeticionesCombCalidad.setFecHorActExtended(dteFecHorAct);
        
                cmbPeticionesCombCalidad.insert(conn);
            }
        } // End duplicate found data.
          
        // Update the total quantity of the new request.
        if (vecCencmbPeticCombPer.size() > intGeneratedDataCount)
        {
            // Runs only when source rows were dropped: source quantities 10, 20 and 30 with two
            // new intervals give 10 + 20 = 30 as the new total, replacing the total copied by
            // duplicaPeticionComb. When every row was copied, the copied total stays.
            CencmbPeticionesComb cmbPeticionesComb = 
                CencmbPeticionesComb.read (conn, lonNPeticionesCombNew);            
            cmbPeticionesComb.setCantidadTotal(douCantidadPeticion);
            cmbPeticionesComb.update(conn);
        }// End updating total quantity.
        
        // Fills the intervals beyond the number of source rows and does not run when there are
        // none. cptPeticCombPer here is the row inserted last, so each extra row is modelled on
        // the one before it.
        for (int intCont = vecCencmbPeticCombPer.size(); 
            intCont < intGeneratedDataCount; intCont++)
        {            
            Date fIniInterval = fechasCalculadas[intCont][0];
            Date fFinInterval = fechasCalculadas[intCont][1];
            // Values are read from the previous new row, then the quantity is forced to 0 so the
            // extra intervals carry no amount.
            double douCantidad = cptPeticCombPer.getCantidad();
            long lonHoraEntrega = cptPeticCombPer.getHoraEntrega();
            long lonCodVersion = cptPeticCombPer.getCodVersion();
            long lonNumPeriodos = cptPeticCombPer.getNumPeriodos();
            // This id belongs to the previously inserted new row, not a source row: with 2 source
            // rows and 4 intervals, interval 2 copies its children from the new copy of row 1, and
            // interval 3 copies them from the row just made for interval 2.
            long lonNPeticCombPerDuplicarUltimo = cptPeticCombPer.getNPeticCombPer();
            douCantidad = 0.0;// Initiate the variable with 0.
        
            // Create and insert new PeticCombPer.
            cptPeticCombPer.newId(conn); 
            cptPeticCombPer.setNPeticionesComb(lonNPeticionesCombNew);
            cptPeticCombPer.setFecIniInterval(fIniInterval);
            cptPeticCombPer.setFecFinInterval(fFinInterval);
            // As for the copied rows, the delivery date is the interval start.
            cptPeticCombPer.setFecEntrega(fIniInterval);
            cptPeticCombPer.setCantidad(douCantidad);
            cptPeticCombPer.setNUsuario(lonUserId);
            cptPeticCombPer.setFecHorActExtended(dteFecHorAct);
            
            if (cptPeticCombPer.isNullHoraEntrega())
            {
                cptPeticCombPer.setNullHoraEntrega();
            }
            else cptPeticCombPer.setHoraEntrega(lonHoraEntrega);
        
            cptPeticCombPer.setCodVersion(lonCodVersion);
            cptPeticCombPer.setNumPeriodos(lonNumPeriodos);
            // Inserted before its children so they can reference the new id.
            cptPeticCombPer.insert(conn);
        
            //duplicate CencmbConsPrevistoNom data
            duplicateConsPrevisto(conn, lonUserId, lonNPeticCombPerDuplicarUltimo,
                    cptPeticCombPer.getNPeticCombPer ( ));
            
            //Identificador del registro nuevo de la tabla CENCMB_PETIC_COMB_PER.
            Long nPeticCombPerDuplicarUltimo = 
                    new Long(cptPeticCombPer.getNPeticCombPer());
            
            //Para duplicar el cptPeticCombCalidad
            CencmbPeticCombCalidad cptPeticCombCalidad = null;
            cptPeticCombCalidad = new CencmbPeticCombCalidad();
            cptPeticCombCalidad.newId(conn);
        
            // Children are looked up under the previous new row, which already holds copies, so
            // each extra interval gets the same quality parameters, values and units as the copy
            // of the last source row.
            strWhere = "N_PETIC_COMB_PER = " + lonNPeticCombPerDuplicarUltimo;
            Vector vecCencmbPeticCombCalidad = 
                CencmbPeticCombCalidad.search(conn, strWhere, ""); 
 
            for (int intPos = 0; intPos < vecCencmbPeticCombCalidad.size();intPos++)
            {
                cmbPeticionesCombCalidad = 
                    (CencmbPeticCombCalidad)vecCencmbPeticCombCalidad.elementAt(intPos);
                
                long lonCodParametroUltimo = cmbPeticionesCombCalidad.getCodParametro();
                double douValorUltimo = cmbPeticionesCombCalidad.getValor();
                long lonCodUnidadUltimo = cmbPeticionesCombCalidad.getCodUnidad();
                     
                // Re-keys the fetched quality object and attaches it to the extra row before
                // inserting it as a new record.
                cmbPeticionesCombCalidad.newId(conn);        
                cmbPeticionesCombCalidad.setNPeticCombPer(nPeticCombPerDuplicarUltimo);
                cmbPeticionesCombCalidad.setCodParametro(lonCodParametroUltimo);
                cmbPeticionesCombCalidad.setValor(douValorUltimo);
                cmbPeticionesCombCalidad.setCodUnidad(lonCodUnidadUltimo);
                cmbPeticionesCombCalidad.setNUsuario(lonUserId);
                cmbPeticionesCombCalidad.setFecHorActExtended(dteFecHorAct);
        
                cmbPeticionesCombCalidad.insert(conn);
            }
        }
    }

    } // End duplicatePeticCombPer method.    
    

    /**
     * Executes a process of the service.
     * 
     * @param request to invoke its execute method
     * @return result the obtained CBMResult from CBMRequest
     * @exception BusinessRuleException
     * @exception Exception
     * @exception InvalidResult
     *               Exception if the specified <code>CBMResult</code>
     *               implementation is not valid.
     * @exception InvalidRequest
     *               Exception if the specified <code>CBMRequest</code>
     *               implementation is not valid.
     * 
     */ 
     public Result execute(Request request)
        throws BusinessRuleException , Exception , InvalidResult ,
                    InvalidRequest 
    {

        // This initial result is replaced by the one duplicateRequests returns.
        Result rs = new ResultDOMImpl();
        Log log = Log.getInstance();

        log.trace("INIT duplicateContractRequests .");
        // Messages are resolved for the caller's language and country, e.g. a request in es/ES
        // loads the bundle for locale es_ES, and the bundle is passed down so every
        // BusinessRuleException raised carries localized text.
        ResourceBundle errorBundle = ResourceBundle.getBundle(
                        "com.cydenex.ocen.util.bundle.CenComResourceBundle",
                        new Locale(
                        request.getLanguage ( ).getLanguageCode(),
                        request.getCountry ( ).getCountryCode()));

        // Every database step, including commit and rollback, happens inside duplicateRequests.
        rs = this.duplicateRequests(request, errorBundle, log) ;
        log.trace("END duplicateRequests.");
        return (rs);

    } // End execute.

    /**
     * Method duplicateRequests and priorities/Pe/Po PeticionesComb, PeticCombPer
     * and PeticCombCalidad.
     * 
     * @param request
     *            parameter passed by WEB 
     * @param errorBundle
     *            Resource bundle
     * @param log
     *            log trace
     * @return not null
     * @exception InvalidResult
     *               Exception if the specified <code>CBMResult</code>
     *               implementation is not valid.
     * @exception InvalidRequest
     *               Exception if the specified <code>CBMRequest</code>
     *               implementation is not valid.
     * @exception BusinessRuleException
     * @exception Exception
     */
    private DuplicateRequestsResultDOMImpl duplicateRequests(
        Request request,
        ResourceBundle errorBundle,
        Log log)
        throws InvalidResult , InvalidRequest , BusinessRuleException ,
        Exception
    {

        // Declared outside the try so the finally block can release the connection.
        Pool dbPool = null;
        Connection conn = null;
        DuplicateRequestsResultDOMImpl rs =
            new DuplicateRequestsResultDOMImpl ( );

//      Recojo la request del Web
        IDuplicateRequestsRequest rq = (IDuplicateRequestsRequest)request;

        // The mandatory-field check runs before a connection is taken, so a missing field costs no
        // database work; the missing-field exception becomes a BusinessRuleException with a
        // localized message.
        try
        {
         // Validamos lso campos requeridos.
            rq.validateMandatoryFields ( );
        }
         catch (MissingMandatoryFieldException e)
         {
            throw new BusinessRuleException(
                CenCmbError.getString(
                        errorBundle, 
                        "ErrorMissingMandatoryField"),
                1L);
         }

        try
        {
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection(
                        "dbcencom",
                        getClass().getName());
            // With auto-commit off, the header, interval, quality, forecast and history inserts
            // form one unit: any exception below rolls them all back.
            conn.setAutoCommit(false);
           
            // Obtencion de datos
            long lonUserId = rq.getUser().getId();
            long lonPeticionesCombToDuplicate = rq.getNPeticionesComb();
            long lonNumPerIncluidos = rq.getNumPerIncluidos();
            String strTipoPerIncluidos = rq.getTipoPerIncluidos ( );
            // Incoming dates are turned into java.sql.Date through their millisecond value, the
            // type the duplication methods take.
            Date fecInicioPet = new Date(rq.getFecInicio().getTime());
            Date fecFinPet = new Date(rq.getFecFin().getTime());

            // New combustible request code
            long lonPeticionesCombNew = 
                duplicaPeticionComb(
                    conn, lonPeticionesCombToDuplicate,
                    fecInicioPet, fecFinPet, lonUserId, 
                    errorBundle);
            
            // Compruebo el tipo de Solicitud para registrar la hoja Historica
            CencmbPeticionesComb cptPeticiones = null;
            // The source is read again only to get its type for the history entry, since
            // duplicaPeticionComb returns just the new id.
            cptPeticiones = CencmbPeticionesComb.read (conn, 
                lonPeticionesCombToDuplicate);            
            String strTipoSolicitud = cptPeticiones.getTipoSolicitud();
            
            // Generated items obtained.
            IDuplicateRequestsRequest.GeneratedList generatedObtenidoList =
                    rq.getGeneratedList();
            int intGeneratedDataCount = generatedObtenidoList.getGeneratedDataCount();
                                  
            //Capturo el error de mi rq si la lista de lineas esta vacia.
            if ( intGeneratedDataCount == 0 )
            {
                // The empty-list check comes after the header insert, so a request with no
                // intervals is undone by the rollback in the catch block rather than prevented.
                log.trace(
                    CenCmbError.getString ( 
                            errorBundle, 
                            "ErrorEmptyDetailRequestList" ) ) ;
                throw new BusinessRuleException( 
                    CenCmbError.getString(
                            errorBundle , 
                            "ErrorEmptyDetailRequestList"), 
                            1L );
            }
         
            // Dates array creation.
            Date [][] fechasCalculadas =  new Date [intGeneratedDataCount][2];
            // Builds an N by 2 array with [i][0] as interval start and [i][1] as end, in the order
            // the request lists them; duplicatePeticCombPer pairs these with source rows by
            // position.
            for (int i = 0; i < intGeneratedDataCount; i++)
            {
                IDuplicateRequestsRequest.GeneratedList.GeneratedData rqFechas =
                        generatedObtenidoList.getGeneratedData(i);
                Date fIniInterval = new Date(rqFechas.getFecInicioGenerated()
                        .getTime());
                Date fFinInterval = new Date(rqFechas.getFecFinGenerated ( )
                        .getTime());
                fechasCalculadas[i][0] = fIniInterval;
                fechasCalculadas[i][1] = fFinInterval;
                 
            }// End is done for array.

            // Data for new combustible request, according with dateds array
            duplicatePeticCombPer(
                fechasCalculadas, 
                conn, 
                lonPeticionesCombToDuplicate, 
                lonPeticionesCombNew, 
                lonUserId, 
                lonNumPerIncluidos, 
                strTipoPerIncluidos, log);
            
            //Historical register.
            historicalRegister (
                lonPeticionesCombNew, 
                lonUserId, 
                conn, 
                dbPool, 
                errorBundle,
                strTipoSolicitud);
           
            // Commit comes only after the history entry is saved, so a failed history write leaves
            // no partial copy.
            conn.commit();
            // New combustible request code
            rs.setNPeticionesComb(lonPeticionesCombNew);
            log.trace("Commit");
        }

      catch (Exception e)
      {
          // Any failure, business rules included, is logged, rolled back and rethrown unchanged to
          // the caller.
          log.error (e.getMessage());
          try
          {
              log.trace("Rollback");
              conn.rollback();
          }
          catch (Exception e2)
          {
              // A rollback failure is only printed, so the original exception is the one that
              // reaches the caller.
              e2.printStackTrace();
          }
          throw e;
      }

      finally
      {
          // Runs on success and on failure, returning the connection to the pool under the same
          // name and owner used to get it.
          dbPool.freeConnection("dbcencom",
                         getClass ( ).getName ( ), conn);
          conn = null;
      }
      return ( rs );
    }// end duplicateRequests.
    
     /**
      * This operation allow us make the historical process.
      * 
      * @param lonNRequests long
      * @param lonUser long
      * @param conn Connection
      * @param dbPool Pool
      * @param errorBundle ResourceBundle
      * @param strTipoSolicitud String
      * @throws Exception
      */
     public void historicalRegister(
                     long lonNRequests,
                     long lonUser,
                     Connection conn,
                     Pool dbPool,
                     ResourceBundle errorBundle,
                     String strTipoSolicitud)
         throws Exception
     {
         // Para lso mantenimientos de hojas historicas 
         boolean booResult = true;
         String strCodTipoDocumento = "PCO";
         Date dteChangeDate = new Date(new java.util.Date().getTime());
         String strRequestState = new String ();
         
         //Historical reguster
         if (strTipoSolicitud.equals ("PET"))
         {
            // Type mapping: PET logs state PAP under document type PCO, PRO logs NUE under PRO,
            // and every other type, NOM included, logs NUE under NOM, each with its own localized
            // message key.
            strRequestState = "PAP";
            strCodTipoDocumento = "PCO";

            // saveHistoric is given the caller's pool and connection along with the new request id
            // and user.
            booResult = 
                CenCmbSaveHistoric.saveHistoric (
                                    dbPool, 
                                    conn, 
                                    strCodTipoDocumento, 
                                    strRequestState, 
                                    dteChangeDate, 
                                    CenCmbError.getString (errorBundle,
                                                    "InfoHistoricNewRequest"),
                                    lonNRequests, 
                                    lonUser);
         }
         else 
        
         if (strTipoSolicitud.equals ("PRO"))
         {
             strRequestState = "NUE";
             strCodTipoDocumento = "PRO";

             booResult = 
                CenCmbSaveHistoric.saveHistoric (
                                    dbPool, 
                                    conn, 
                                    strCodTipoDocumento, 
                                    strRequestState, 
                                    dteChangeDate, 
                                    CenCmbError.getString (errorBundle,
                                                    "InfoHistoricNewProgramming"),
                                    lonNRequests, 
                                    lonUser);
         } 
         else 
           {
             strRequestState = "NUE";
             strCodTipoDocumento = "NOM";

             booResult = 
                 CenCmbSaveHistoric.saveHistoric (
                                    dbPool, 
                                    conn, 
                                    strCodTipoDocumento, 
                                    strRequestState, 
                                    dteChangeDate, 
                                    CenCmbError.getString (errorBundle, 
                                                    "InfoHistoricNewNomination"),
                                    lonNRequests, 
                                    lonUser);
         }
         // A false result becomes ErrorRegisteringHistorics, which makes duplicateRequests roll
         // back the whole copy.
         if (!booResult)
         {
             throw new BusinessRuleException
                (CenCmbError.getString(
                                errorBundle , 
                                "ErrorRegisteringHistorics") , 
                                1L);
         }                
        
     } // End historical cpt save
      /**
     * Metodo para duplicar los registros de lbla CencmbConsPrevistoNom
     * 
     * @param conn
     * @param userId
     * @param nPeticCombPer
     * @param nPeticCombPerDuplicate
     * @throws java.sql.SQLException
     */
    public void duplicateConsPrevisto(Connection conn,
                                      long userId , long nPeticCombPer ,
            long nPeticCombPerDuplicate) throws SQLException
    {
        // One timestamp for every forecast row copied in this call.
        Date fecHorAct = new Date(new java.util.Date().getTime()); 
        
        // nPeticCombPer is the row whose records are read and nPeticCombPerDuplicate is the new
        // row they are attached to, matching how duplicatePeticCombPer passes the old id first and
        // the new id second.
        String strWhere = "N_PETIC_COMB_PER = " + nPeticCombPer;
        
        List listConsPrevist = 
           CencmbConsPrevistoNom.search ( conn , strWhere , null );
        
        // An empty result inserts nothing.
        if ( !listConsPrevist.isEmpty ( ) )
        {
            for ( int i = 0 ; i < listConsPrevist.size ( ) ; i++ )
            {
               CencmbConsPrevistoNom consPrevisto =
              (CencmbConsPrevistoNom) listConsPrevist.get ( i );
            
               // A fresh object is built for each copy instead of reusing the fetched one, so the
               // values written are the ones set below.
               CencmbConsPrevistoNom duplicateConsPrevisto =
            new CencmbConsPrevistoNom ( );
            
            duplicateConsPrevisto.newId ( conn );
            
            duplicateConsPrevisto.setNUsuario ( userId );
            
            duplicateConsPrevisto.setFecHorAct ( fecHorAct );
            
            // The lock value is set to 1 on every new record.
            duplicateConsPrevisto.setOptimistLock ( 1 );
            
            duplicateConsPrevisto.setNPeticCombPer ( nPeticCombPerDuplicate );
            
            // Only the group and the nominated and programmed values are carried over; planned
            // energy, specific consumption, planned consumption, EpOriginal and CpOriginal are
            // reset to 0.
            duplicateConsPrevisto.setCodGrupo ( consPrevisto.getCodGrupo ( ) );
            
            //inicializo los demas campos a 0.
            duplicateConsPrevisto.setEnergiaPrevista ( 0 );

            duplicateConsPrevisto.setConsumoEspecifico ( 0 );
            
            duplicateConsPrevisto.setConsumoPrevisto ( 0 );
            
            duplicateConsPrevisto.setValorNominado ( consPrevisto.getValorNominado ( ) );
            
            duplicateConsPrevisto.setValorProgramado ( consPrevisto.getValorProgramado ( ) );

            duplicateConsPrevisto.setEpOriginal ( 0 );

            duplicateConsPrevisto.setCpOriginal ( 0 );
            
            duplicateConsPrevisto.insert ( conn );
           }
        }
    }

   } // --End CenCmbDuplicateRequests
