package com.cydenex.ocen.bdi.comun.helper;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfListaDatos;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseFichSal;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseFichero;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseHttp;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseOplink;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseServlet;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseVista;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseWebservice;
import com.cydenex.ocen.bdi.persistence.CenbdtModInterfase;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helpers that write a whole interface definition, including its module pair, field lists
 * and type-specific detail row, through the caller's connection.
 */
public class CenBdiInterfaseHelper
{
  // -------------------------------------------------------------------------
  // ---------------------------- updateInterface ----------------------------
  // -------------------------------------------------------------------------
  /**
   * Inserts or modifies a complete Interfase from the input data.
   * @param data the data to insert or modify
   * @param conn the connection used
   */
  public static boolean updateInterface(CenBdiInterfaseData data, Connection conn, ResourceBundle errorBundle) throws SQLException, BusinessRuleException
  {
    // Autocommit is turned off so that the module pair, list rows, interfase and detail rows all
    // commit together, at the end of either branch. If an exception escapes, nothing here commits
    // or rolls back, and the connection stays in manual commit mode for the caller.
    conn.setAutoCommit(false);

    CenbdtInterfase interfase= new CenbdtInterfase();
    CenbdtModInterfase modinterfase= new CenbdtModInterfase();
    CenbdtInterfListaDatos listadatos = null;
    String type=null;
    Vector vInterfases=null;
    String zSearch=null;

    // An id of 0 means a new interface is inserted. Any other id means the stored one is modified
    // in the block below.
    if (data.get_IIdinterfase().intValue()==0)//Insert
    {
      // quotes are doubled so the value stays inside the SQL literal
      vInterfases=CenbdtInterfase.search(conn, "COD_INTERFASE='"+String.valueOf(data.get_ICodinterfase()).replace("'", "''")+"'", "");
      // An interface code may exist only once. A duplicate is rejected before any id is allocated
      // or any row is written.
      if (vInterfases.size() > 0)
        throw new BusinessRuleException(errorBundle.getString("InterfaceExistCode"), -100L);

      // The id must be allocated before any detail object is built, since each one copies
      // getIdInterfase.
      interfase.newId(conn);
      interfase.setFecHorActExtended(new Date(System.currentTimeMillis()));
      interfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
      if (data.get_ICodinterfase()==null) interfase.setNullCodInterfase(); else interfase.setCodInterfase(data.get_ICodinterfase());
      if (data.get_IDesinterfase()==null)
        interfase.setNullDesInterfase();
      else
        interfase.setDesInterfase(data.get_IDesinterfase());
      if (data.get_IIdclaseinterfase()==null)
        interfase.setNullIdClaseInterfase();
      else
        interfase.setIdClaseInterfase(data.get_IIdclaseinterfase());
      if (data.get_IFechaini()==null) interfase.setNullFechaIni(); else interfase.setFechaIni(new Date(data.get_IFechaini().getTime()));
      if (data.get_IFechafin()==null) interfase.setNullFechaFin(); else interfase.setFechaFin(new Date(data.get_IFechafin().getTime()));
      // The trunc flags are copied without a null check.
      interfase.setTruncIni(data.get_ITruncIni());
      interfase.setTruncFin(data.get_ITruncFin());
      if (data.get_IOffsetIniMeses()==null) interfase.setNullOffsetIniMeses(); else interfase.setOffsetIniMeses(data.get_IOffsetIniMeses());
      if (data.get_IOffsetIniDias()==null) interfase.setNullOffsetIniDias(); else interfase.setOffsetIniDias(data.get_IOffsetIniDias());
      if (data.get_IOffsetIniHoras()==null) interfase.setNullOffsetIniHoras(); else interfase.setOffsetIniHoras(data.get_IOffsetIniHoras());
      if (data.get_IOffsetIniMins()==null) interfase.setNullOffsetIniMins(); else interfase.setOffsetIniMins(data.get_IOffsetIniMins());
      if (data.get_IOffsetIniSegs()==null) interfase.setNullOffsetIniSegs(); else interfase.setOffsetIniSegs(data.get_IOffsetIniSegs());
      if (data.get_IOffsetFinMeses()==null) interfase.setNullOffsetFinMeses(); else interfase.setOffsetFinMeses(data.get_IOffsetFinMeses());
      if (data.get_IOffsetFinDias()==null) interfase.setNullOffsetFinDias(); else interfase.setOffsetFinDias(data.get_IOffsetFinDias());
      if (data.get_IOffsetFinHoras()==null) interfase.setNullOffsetFinHoras(); else interfase.setOffsetFinHoras(data.get_IOffsetFinHoras());
      if (data.get_IOffsetFinMins()==null) interfase.setNullOffsetFinMins(); else interfase.setOffsetFinMins(data.get_IOffsetFinMins());
      if (data.get_IOffsetFinSegs()==null) interfase.setNullOffsetFinSegs(); else interfase.setOffsetFinSegs(data.get_IOffsetFinSegs());
      if (data.get_INumperiodos()==null) interfase.setNullNumPeriodos(); else interfase.setNumPeriodos(data.get_INumperiodos());
      if (data.get_IPeriodrecup()==null) interfase.setNullPeriodRecup(); else interfase.setPeriodRecup(data.get_IPeriodrecup());
      if (data.get_IPeriodrecupHora()==null) interfase.setNullPeriodRecupHora(); else interfase.setPeriodRecupHora(data.get_IPeriodrecupHora());
      if (data.get_IActivoflag()==null) interfase.setNullActivoFlag(); else interfase.setActivoFlag(data.get_IActivoflag());
      if (data.get_ILogflag()==null) interfase.setNullLogFlag(); else interfase.setLogFlag(data.get_ILogflag());
      if (data.get_IBatchflag()==null) interfase.setNullBatchFlag(); else interfase.setBatchFlag(data.get_IBatchflag());
      if (data.get_IOnlineflag()==null)
      {
        interfase.setNullOnLineFlag();
      }
      else
      {
        interfase.setOnLineFlag(data.get_IOnlineflag());
        // On insert, only the value "S" triggers an activation point update. Any other non-null
        // value is just stored.
        if ("S".equals(data.get_IOnlineflag()))
        {
          //Actualizamos la tabla de puntos de activacion
          updateActivationPoint(conn, data.get_IIdinterfase().toString(), errorBundle);
        }
      }
      // These three values are set only when they are present. Otherwise the new row keeps
      // whatever default the persistence object has, and they are never explicitly nulled.
      if (data.get_IDirectoFlag()!=null) interfase.setDirectoFlag(data.get_IDirectoFlag());
      if (data.get_IFormatoFecha()!=null) interfase.setFormatoFecha(data.get_IFormatoFecha());
      if (data.get_ISeparadorDecimales()!=null) interfase.setSeparadorDecimales(data.get_ISeparadorDecimales());
      // The time zone is logged before it is stored, including when it is null.
      Log.getInstance().info("ID_ZONA_HORARIA:" + data.getIIdZonaHoraria());
      if(data.getIIdZonaHoraria() != null)
      {
        interfase.setIdZonaHoraria(data.getIIdZonaHoraria());
      }
      else
      {
        interfase.setNullIdZonaHoraria();
      }
      // The conversion flag is copied without a null check.
      interfase.setFlgConvFecRet(data.getFlgConvFecRet());

      Vector vFoundModInterfase=new Vector();
      // The module pair is looked up by source and destination, with quotes doubled as in the code
      // search. String.valueOf turns a null module into the text "null", which is what then gets
      // searched for.
      zSearch="MODULO_ORIGEN='"+String.valueOf(data.get_MSource()).replace("'", "''")+"' AND MODULO_DESTINO='"+String.valueOf(data.get_MDestine()).replace("'", "''")+"'";
      vFoundModInterfase=CenbdtModInterfase.search(conn, zSearch, "");
      // The first matching pair is reused. Otherwise a new pair is inserted, and it takes its
      // active flag from the interface being created.
      if (vFoundModInterfase.size()!=0)
      {
        modinterfase=(CenbdtModInterfase)vFoundModInterfase.elementAt(0);
        interfase.setIdModInterfase(modinterfase.getIdModInterfase());
      }
      else
      {
        modinterfase.newId(conn);
        modinterfase.setModuloOrigen(data.get_MSource());
        modinterfase.setModuloDestino(data.get_MDestine());
        // A new pair is created active or inactive to match the interface.
        modinterfase.setActivoFlag(data.get_IActivoflag());
        modinterfase.setFecHorActExtended(new Date(System.currentTimeMillis()));
        // The audit user is the caller's id converted to text, the same as on every row written
        // here.
        modinterfase.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
        interfase.setIdModInterfase(modinterfase.getIdModInterfase());
        modinterfase.insert(conn);
      }

      // The class type picks which detail table receives the row: 1 servlet, 2 view, 3 oplink, 4
      // input file, 5 http, 6 output file, 7 web service. A value outside 1 to 7 matches no case,
      // so no interfase row is inserted here, but a newly created module pair row is still
      // committed.
      int typeinterface = new Long(data.get_clasetype()).intValue();
      switch (typeinterface)
      {
        case 1:
          CenbdtInterfaseServlet servlet= new CenbdtInterfaseServlet();
          servlet.setIdInterfase(interfase.getIdInterfase());
          servlet.setFecHorActExtended(new Date(System.currentTimeMillis()));
          servlet.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
          if (data.get_SNommethod()==null) servlet.setNullNomMetodo(); else servlet.setNomMetodo(data.get_SNommethod());
          if (data.get_SNomclass()==null) servlet.setNullNomClase(); else servlet.setNomClase(data.get_SNomclass());
          if (data.get_SNomServer()==null) servlet.setNullServidor(); else servlet.setServidor(data.get_SNomServer());
          if (data.get_SNomfuncion()==null) servlet.setNullFuncion(); else servlet.setFuncion(data.get_SNomfuncion());

          // Each list kind keeps one IdDato shared by all its rows, which are told apart by orden.
          // A nonzero incoming id is reused as is. A zero id makes the first matching field
          // allocate one with newId, and the variable then holds it so later fields of that kind
          // join the same list. For example, three CMP_IDA fields with an incoming id of 0: the
          // first allocates, say, 57, and the second and third are also written with 57 and their
          // own orden.
          long CMPIDAcodeServlet=data.get_SFieldin();
          long CLSIDAcodeServlet=data.get_SClassin();
          long CMPVTAcodeServlet=data.get_SFieldout();
          long CLSVTAcodeServlet=data.get_SClassout();
          for(int i=0;i<data.getFormatCount();i++)
          {
            listadatos = new CenbdtInterfListaDatos();
            listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
            listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
            listadatos.setDato(data.getFields(i).getData());
            // Every field must have a non-null type, or equals throws. The type strings are
            // compared exactly and are case sensitive.
            type=data.getFields(i).getType();

            // Field types outside the four handled here get no IdDato set in this loop.
            if (type.equals("CMP_IDA"))
            {
              if (CMPIDAcodeServlet!=0)
              {
                listadatos.setIdDato(CMPIDAcodeServlet);
                listadatos.setOrden(data.getFields(i).getOrder());
                servlet.setCamposIda(CMPIDAcodeServlet);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                CMPIDAcodeServlet      =listadatos.getIdDato();
                servlet.setCamposIda(listadatos.getIdDato());
              }
            }
            else if (type.equals("CMP_VTA"))
            {
              if (CMPVTAcodeServlet!=0)
              {
                listadatos.setIdDato(CMPVTAcodeServlet);
                listadatos.setOrden(data.getFields(i).getOrder());
                servlet.setCamposVuelta(CMPVTAcodeServlet);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                CMPVTAcodeServlet      =listadatos.getIdDato();
                servlet.setCamposVuelta(listadatos.getIdDato());
              }
            }
            else if (type.equals("CLS_IDA"))
            {
              if (CLSIDAcodeServlet!=0)
              {
                listadatos.setIdDato(CLSIDAcodeServlet);
                listadatos.setOrden(data.getFields(i).getOrder());
                servlet.setClaseDatosIda(CLSIDAcodeServlet);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                CLSIDAcodeServlet      =listadatos.getIdDato();
                servlet.setClaseDatosIda(listadatos.getIdDato());
              }
            }
            else if (type.equals("CLS_VTA"))
            {
              if (CLSVTAcodeServlet!=0)
              {
                listadatos.setIdDato(CLSVTAcodeServlet);
                listadatos.setOrden(data.getFields(i).getOrder());
                servlet.setClaseDatosVuelta(CLSVTAcodeServlet);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                CLSVTAcodeServlet      =listadatos.getIdDato();
                servlet.setClaseDatosVuelta(listadatos.getIdDato());
              }
            }

            // Any of the four list columns that no field filled in is set explicitly to null
            // before the row is written.
            if (servlet.isNullCamposIda()) servlet.setNullCamposIda();
            if (servlet.isNullClaseDatosIda()) servlet.setNullClaseDatosIda();
            if (servlet.isNullCamposVuelta()) servlet.setNullCamposVuelta();
            if (servlet.isNullClaseDatosVuelta()) servlet.setNullClaseDatosVuelta();
            listadatos.insert(conn);
          }

          // The list rows are already written at this point. The servlet row carries this
          // interfase id, so it is inserted after the interfase row. The other cases keep the same
          // order.
          interfase.insert(conn);
          servlet.insert(conn);
          break;
        case 2:
          CenbdtInterfaseVista view= new CenbdtInterfaseVista();
          view.setIdInterfase(interfase.getIdInterfase());
          view.setFecHorActExtended(new Date(System.currentTimeMillis()));
          view.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
          if (data.get_VViewname()==null) view.setNullNombreVista(); else view.setNombreVista(data.get_VViewname());
          if (data.get_VBdremote()==null) view.setNullBdatosRemota(); else view.setBdatosRemota(data.get_VBdremote());
          // A view keeps only the incoming and outgoing field lists.
          long IDAcodeView=data.get_VFieldin();
          long VTAcodeView=data.get_VFieldout();
          for(int i=0;i<data.getFormatCount();i++)
          {
            listadatos = new CenbdtInterfListaDatos();
            listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
            listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
            listadatos.setDato(data.getFields(i).getData());
            type=data.getFields(i).getType();

            if (type.equals("CMP_IDA"))
            {
              if (IDAcodeView!=0)
              {
                listadatos.setIdDato(IDAcodeView);
                listadatos.setOrden(data.getFields(i).getOrder());
                view.setCamposIda(IDAcodeView);
              }
              else
              {
	        listadatos.newId(conn);
	        listadatos.setOrden(data.getFields(i).getOrder());
	        IDAcodeView            =listadatos.getIdDato();
	        view.setCamposIda(listadatos.getIdDato());
              }
            }
            // This is a plain if rather than else if. A single type cannot equal both strings, so
            // the result is the same as a chain.
            if (type.equals("CMP_VTA"))
            {
              if (VTAcodeView!=0)
              {
                listadatos.setIdDato(VTAcodeView);
                listadatos.setOrden(data.getFields(i).getOrder());
                view.setCamposVuelta(VTAcodeView);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                VTAcodeView            =listadatos.getIdDato();
                view.setCamposVuelta(listadatos.getIdDato());
              }
            }
            if (view.isNullCamposIda()) view.setNullCamposIda();
            if (view.isNullCamposVuelta()) view.setNullCamposVuelta();
            listadatos.insert(conn);
          }

          interfase.insert(conn);
          view.insert(conn);
          break;

        case 3:
          CenbdtInterfaseOplink oplink= new CenbdtInterfaseOplink();
          oplink.setIdInterfase(interfase.getIdInterfase());
          oplink.setFecHorActExtended(new Date(System.currentTimeMillis()));
          oplink.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
          if (data.get_OBusinessfunction()==null) oplink.setNullFuncionNegocio(); else oplink.setFuncionNegocio(data.get_OBusinessfunction());
          if (data.get_OServerid()==null) oplink.setNullIdServidor(); else oplink.setIdServidor(data.get_OServerid());
          if (data.get_OServername()==null) oplink.setNullNombreServidor(); else oplink.setNombreServidor(data.get_OServername());
          if (data.get_OUser()==null) oplink.setNullUsuarioOplink(); else oplink.setUsuarioOplink(data.get_OUser());
          if (data.get_OPassword()==null) oplink.setNullPasswordOplink(); else oplink.setPasswordOplink(data.get_OPassword());
          // The oplink frame flags and frame size are written only when they are present. A null
          // leaves them untouched.
          if (data.get_OVariasTramasFlag()!=null) oplink.setVariasTramasFlag(data.get_OVariasTramasFlag());
          if (data.get_OEnviarRecibirTramas()!=null) oplink.setEnviarRecibirFlag(data.get_OEnviarRecibirTramas());
          if (data.get_OTamanoTrama()!=null) oplink.setTamanoTrama(data.get_OTamanoTrama());
          if (data.get_OCompletarTrama()!=null) oplink.setCompletarTramaFlag(data.get_OCompletarTrama());
          if (data.get_OPartirRegistro()!=null) oplink.setPartirRegistrosFlag(data.get_OPartirRegistro());

          // Oplink keeps six independent lists (fields, lengths and separators, each for the
          // incoming and outgoing direction), and each one follows the reuse-or-allocate rule.
          long CMDIDA=data.get_OFieldin();
          long LENIDA=data.get_OFieldlenghtin();
          long SEPIDA=data.get_OFieldseparatorin();
          long CMDVTA=data.get_OFieldout();
          long LENVTA=data.get_OFieldlengthout();
          long SEPVTA=data.get_OFieldseparatorout();

          for(int i=0;i<data.getFormatCount();i++)
          {
            listadatos = new CenbdtInterfListaDatos();
            listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
            listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
            listadatos.setDato(data.getFields(i).getData());
            type=data.getFields(i).getType();

            if (type.equals("CMP_IDA"))
            {
              if (CMDIDA!=0)
              {
                listadatos.setIdDato(CMDIDA);
                listadatos.setOrden(data.getFields(i).getOrder());
                oplink.setCamposIda(CMDIDA);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                CMDIDA=listadatos.getIdDato();
                oplink.setCamposIda(listadatos.getIdDato());
              }
            }
            else if (type.equals("CMP_VTA"))
            {
              if (CMDVTA!=0)
              {
                listadatos.setIdDato(CMDVTA);
                listadatos.setOrden(data.getFields(i).getOrder());
                oplink.setCamposVuelta(CMDVTA);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                CMDVTA=listadatos.getIdDato();
                oplink.setCamposVuelta(listadatos.getIdDato());
              }
            }
            else if (type.equals("LEN_IDA"))
            {
              if (LENIDA!=0)
              {
                listadatos.setIdDato(LENIDA);
                listadatos.setOrden(data.getFields(i).getOrder());
                oplink.setLongCamposIda(LENIDA);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                LENIDA=listadatos.getIdDato();
                oplink.setLongCamposIda(listadatos.getIdDato());
              }

            }
            else if (type.equals("LEN_VTA"))
            {
              if (LENVTA!=0)
              {
                listadatos.setIdDato(LENVTA);
                listadatos.setOrden(data.getFields(i).getOrder());
                oplink.setLongCamposVuelta(LENVTA);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                LENVTA=listadatos.getIdDato();
                oplink.setLongCamposVuelta(listadatos.getIdDato());
              }

            }
            else if (type.equals("SEP_IDA"))
            {
              if (SEPIDA!=0)
              {
                listadatos.setIdDato(SEPIDA);
                listadatos.setOrden(data.getFields(i).getOrder());
                oplink.setSepCamposIda(SEPIDA);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                SEPIDA=listadatos.getIdDato();
                oplink.setSepCamposIda(listadatos.getIdDato());
              }

            }
            else if (type.equals("SEP_VTA"))
            {
              if (SEPVTA!=0)
              {
                listadatos.setIdDato(SEPVTA);
                listadatos.setOrden(data.getFields(i).getOrder());
                oplink.setSepCamposVuelta(SEPVTA);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                SEPVTA=listadatos.getIdDato();
                oplink.setSepCamposVuelta(listadatos.getIdDato());
              }

            }
            if (oplink.isNullCamposIda()) oplink.setNullCamposIda();
            if (oplink.isNullCamposVuelta()) oplink.setNullCamposVuelta();
            if (oplink.isNullSepCamposIda()) oplink.setNullSepCamposIda();
            if (oplink.isNullSepCamposVuelta()) oplink.setNullSepCamposVuelta();
            if (oplink.isNullLongCamposIda()) oplink.setNullLongCamposIda();
            if (oplink.isNullLongCamposVuelta()) oplink.setNullLongCamposVuelta();
            listadatos.insert(conn);
          }

          interfase.insert(conn);
          oplink.insert(conn);
          break;

        case 4:
        {
          CenbdtInterfaseFichero file= new CenbdtInterfaseFichero();
          file.setIdInterfase(interfase.getIdInterfase());
          file.setFecHorActExtended(new Date(System.currentTimeMillis()));
          file.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
          if (data.get_FAccesstype()==null) file.setNullTipoAcceso(); else file.setTipoAcceso(data.get_FAccesstype());
          if (data.get_FPath()==null) file.setNullRutaAcceso(); else file.setRutaAcceso(data.get_FPath());
          if (data.get_FHost()==null) file.setNullNombreMaquina(); else file.setNombreMaquina(data.get_FHost());
          if (data.get_FFilename()==null) file.setNullNombreFichero(); else file.setNombreFichero(data.get_FFilename());
          if (data.get_FFileuser()==null) file.setNullUsuarioAcceso(); else file.setUsuarioAcceso(data.get_FFileuser());
          if (data.get_FFilepassword()==null) file.setNullPasswordAcceso(); else file.setPasswordAcceso(data.get_FFilepassword());
          if (data.get_FPort()==null) file.setNullPuertoFtp(); else file.setPuertoFtp(data.get_FPort());
          // A stored 0 maps to false, and any other number maps to true.
          if (data.get_FDeletefile()==null) file.setNullBorrarFicheroOrigen(); else file.setBorrarFicheroOrigen(!(data.get_FDeletefile().longValue()==0));
          if (data.get_FRenamefile()==null) file.setNullRenombrarFichero(); else file.setRenombrarFichero(!(data.get_FRenamefile().longValue()==0));
          if (data.get_FPrefixrename()==null) file.setNullPrefijoRenombrar(); else file.setPrefijoRenombrar(data.get_FPrefixrename());
          if (data.get_FUltimaVersion()==null) file.setNullFUltimaVersion(); else file.setFUltimaVersion(data.get_FUltimaVersion());
          if (data.get_FLineFeed()==null) file.setNullSaltoLinea(); else file.setSaltoLinea(data.get_FLineFeed());
          // An input file uses only the outgoing (VTA) lists: fields, separators and lengths.
          long VTAcode=data.get_FFieldout();
          long LENcode=data.get_FFieldlengthout();
          long SEPcode=data.get_FFieldseparatorout();

          for(int i=0;i<data.getFormatCount();i++)
          {
            listadatos = new CenbdtInterfListaDatos();
            listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
            listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
            listadatos.setDato(data.getFields(i).getData());
            type=data.getFields(i).getType();

            if (type.equals("CMP_VTA"))
            {
              if (VTAcode!=0)
              {
                listadatos.setIdDato(VTAcode);
                listadatos.setOrden(data.getFields(i).getOrder());
                file.setCamposVuelta(VTAcode);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                VTAcode          =listadatos.getIdDato();
                file.setCamposVuelta(listadatos.getIdDato());
              }
            }
            else if (type.equals("SEP_VTA"))
            {
              if (SEPcode!=0)
              {
                listadatos.setIdDato(SEPcode);
                listadatos.setOrden(data.getFields(i).getOrder());
                file.setSepCamposVuelta(SEPcode);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                SEPcode         =listadatos.getIdDato();
                file.setSepCamposVuelta(listadatos.getIdDato());
              }
            }
            else if (type.equals("LEN_VTA"))
            {
              if (LENcode!=0)
              {
                listadatos.setIdDato(LENcode);
                listadatos.setOrden(data.getFields(i).getOrder());
                file.setLongCamposVuelta(LENcode);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                LENcode         =listadatos.getIdDato();
                file.setLongCamposVuelta(listadatos.getIdDato());
              }
            }
            if (file.isNullCamposVuelta()) file.setNullCamposVuelta();
            if (file.isNullSepCamposVuelta()) file.setNullSepCamposVuelta();
            if (file.isNullLongCamposVuelta()) file.setNullLongCamposVuelta();
            listadatos.insert(conn);
          }

          interfase.insert(conn);
          file.insert(conn);
          break;
        }

        case 5:
          CenbdtInterfaseHttp http= new CenbdtInterfaseHttp();

          http.setIdInterfase(interfase.getIdInterfase());
          // The id is set before the fill call, so whatever that call writes belongs to this
          // interface.
          fillHttpInterfase(data, http, conn);

          interfase.insert(conn);
          http.insert(conn);
          break;

        case 6:
        {
          CenbdtInterfaseFichSal outputFile = new CenbdtInterfaseFichSal();
          outputFile.setIdInterfase(interfase.getIdInterfase());
          outputFile.setFecHorActExtended(new Date(System.currentTimeMillis()));
          outputFile.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
          if (data.get_FAccesstype()==null) outputFile.setNullTipoAcceso(); else outputFile.setTipoAcceso(data.get_FAccesstype());
          if (data.get_FPath()==null) outputFile.setNullRutaAcceso(); else outputFile.setRutaAcceso(data.get_FPath());
          if (data.get_FHost()==null) outputFile.setNullNombreMaquina(); else outputFile.setNombreMaquina(data.get_FHost());
          if (data.get_FFilename()==null) outputFile.setNullNombreFichero(); else outputFile.setNombreFichero(data.get_FFilename());
          if (data.get_FFileuser()==null) outputFile.setNullUsuarioAcceso(); else outputFile.setUsuarioAcceso(data.get_FFileuser());
          if (data.get_FFilepassword()==null) outputFile.setNullPasswordAcceso(); else outputFile.setPasswordAcceso(data.get_FFilepassword());
          if (data.get_FPort()==null) outputFile.setNullPuertoFtp(); else outputFile.setPuertoFtp(data.get_FPort());
          // The confirmation flag follows the same rule: 0 maps to false, and anything else maps
          // to true.
          if (data.get_FSendconfirmfile()==null) outputFile.setNullMandarFicheroConfirm(); else outputFile.setMandarFicheroConfirm(!(data.get_FSendconfirmfile().longValue()==0));
          if (data.get_FConfirmfileextension()==null) outputFile.setNullExtensionConfirm(); else outputFile.setExtensionConfirm(data.get_FConfirmfileextension());
          if (data.get_FLineFeed()==null) outputFile.setNullSaltoLinea(); else outputFile.setSaltoLinea(data.get_FLineFeed());
          // An output file uses only the incoming (IDA) lists. It shares the connection getters
          // (F*) with the input file case.
          long IDAcode=data.get_FFieldin();
          long LENcode=data.get_FFieldlengthin();
          long SEPcode=data.get_FFieldseparatorin();

          for(int i=0;i<data.getFormatCount();i++)
          {
            listadatos = new CenbdtInterfListaDatos();
            listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
            listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).toString());
            listadatos.setDato(data.getFields(i).getData());
            type=data.getFields(i).getType();
            if (type.equals("CMP_IDA"))
            {
              if (IDAcode!=0)
              {
                listadatos.setIdDato(IDAcode);
                listadatos.setOrden(data.getFields(i).getOrder());
                outputFile.setCamposIda(IDAcode);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                IDAcode          =listadatos.getIdDato();
                outputFile.setCamposIda(listadatos.getIdDato());
              }
            }
            else if (type.equals("SEP_IDA"))
            {

              if (SEPcode!=0)
              {
                listadatos.setIdDato(SEPcode);
                listadatos.setOrden(data.getFields(i).getOrder());
                outputFile.setSepCamposIda(SEPcode);
              }
              else
              {

                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                SEPcode         =listadatos.getIdDato();
                outputFile.setSepCamposIda(listadatos.getIdDato());
              }

            }
            else if (type.equals("LEN_IDA"))
            {

              if (LENcode!=0)
              {
                listadatos.setIdDato(LENcode);
                listadatos.setOrden(data.getFields(i).getOrder());
                outputFile.setLongCamposIda(LENcode);
              }
              else
              {
                listadatos.newId(conn);
                listadatos.setOrden(data.getFields(i).getOrder());
                LENcode         =listadatos.getIdDato();
                outputFile.setLongCamposIda(listadatos.getIdDato());
              }


            }
            if (outputFile.isNullCamposIda()) outputFile.setNullCamposIda();
            if (outputFile.isNullSepCamposIda()) outputFile.setNullSepCamposIda();
            if (outputFile.isNullLongCamposIda()) outputFile.setNullLongCamposIda();
            listadatos.insert(conn);

          }
          interfase.insert(conn);
          outputFile.insert(conn);

          break;
        }
        case 7:
          CenbdtInterfaseWebservice webservice = new CenbdtInterfaseWebservice();

          webservice.setIdInterfase(interfase.getIdInterfase());
          // The id is set before the fill call, as with http.
          fillWebserviceInterfase(data, webservice, conn);

          interfase.insert(conn);
          webservice.insert(conn);
          break;
      }
      // On insert, this commit also covers the module pair row when one was created above.
      conn.commit();
      return true;
    }

    if (data.get_IIdinterfase().intValue()!=0)//modificar
    {
      // A null from read means the row with this id no longer exists. This is reported with the
      // same -100 code as other business rule errors.
      interfase= CenbdtInterfase.read(conn, data.get_IIdinterfase()) ;
      if (interfase == null)
        throw new BusinessRuleException(errorBundle.getString("RegisterWasModified"), -100L);//DATOS MODIFICADOS - INTENTELO DE NUEVO

      // On modify, the code and description must both be non-null, because equals is called on
      // them directly. Unchanged values are not set again.
      String codinterfase=data.get_ICodinterfase();
      if (!codinterfase.equals(interfase.getCodInterfase()))
        interfase.setCodInterfase(codinterfase);
      String desinterfase=data.get_IDesinterfase();
      if (!desinterfase.equals(interfase.getDesInterfase()))
        interfase.setDesInterfase(desinterfase);
      java.util.Date initialdate=data.get_IFechaini();
      if (initialdate==null)
      {
        if (!interfase.isNullFechaIni()) interfase.setNullFechaIni();
      }
      else
      {
        if (initialdate!=interfase.getFechaIni())
          interfase.setFechaIni(new Date(initialdate.getTime()));
      }
      java.util.Date enddate=data.get_IFechafin();
      if (enddate==null)
      {
        if (!interfase.isNullFechaFin()) interfase.setNullFechaFin();
      }
      else
      {
        if (enddate!=interfase.getFechaFin())
          interfase.setFechaFin(new Date(enddate.getTime()));
      }

      // The trunc flags are overwritten on every modify, with no null or change check.
      interfase.setTruncIni(data.get_ITruncIni());
      interfase.setTruncFin(data.get_ITruncFin());
      Long offsetIniMeses=data.get_IOffsetIniMeses();
      if (offsetIniMeses==null)
      {
        if (!interfase.isNullOffsetIniMeses()) interfase.setNullOffsetIniMeses();
      }
      else
      {
        // An offset is written when the stored value is null or differs from the incoming one. The
        // same rule applies to the other nine offsets below.
        if ((!interfase.isNullOffsetIniMeses() && offsetIniMeses.longValue()!=interfase.getOffsetIniMeses()) || interfase.isNullOffsetIniMeses())
          interfase.setOffsetIniMeses(offsetIniMeses);
      }
      Long offsetIniDias=data.get_IOffsetIniDias();
      if (offsetIniDias==null)
      {
        if (!interfase.isNullOffsetIniDias()) interfase.setNullOffsetIniDias();
      }
      else
      {
        if ((!interfase.isNullOffsetIniDias() && offsetIniDias.longValue()!=interfase.getOffsetIniDias()) || interfase.isNullOffsetIniDias())
          interfase.setOffsetIniDias(offsetIniDias);
      }
      Long offsetIniHoras=data.get_IOffsetIniHoras();
      if (offsetIniHoras==null)
      {
        if (!interfase.isNullOffsetIniHoras()) interfase.setNullOffsetIniHoras();
      }
      else
      {
        if ((!interfase.isNullOffsetIniHoras() && offsetIniHoras.longValue()!=interfase.getOffsetIniHoras()) || interfase.isNullOffsetIniHoras())
          interfase.setOffsetIniHoras(offsetIniHoras);
      }
      Long offsetIniMins=data.get_IOffsetIniMins();
      if (offsetIniMins==null)
      {
        if (!interfase.isNullOffsetIniMins()) interfase.setNullOffsetIniMins();
      }
      else
      {
        if ((!interfase.isNullOffsetIniMins() && offsetIniMins.longValue()!=interfase.getOffsetIniMins()) || interfase.isNullOffsetIniMins())
          interfase.setOffsetIniMins(offsetIniMins);
      }
      Long offsetIniSegs=data.get_IOffsetIniSegs();
      if (offsetIniSegs==null)
      {
        if (!interfase.isNullOffsetIniSegs()) interfase.setNullOffsetIniSegs();
      }
      else
      {
        if ((!interfase.isNullOffsetIniSegs() && offsetIniSegs.longValue()!=interfase.getOffsetIniSegs()) || interfase.isNullOffsetIniSegs())
          interfase.setOffsetIniSegs(offsetIniSegs);
      }

      Long offsetFinMeses=data.get_IOffsetFinMeses();
      if (offsetFinMeses==null)
      {
        if (!interfase.isNullOffsetFinMeses()) interfase.setNullOffsetFinMeses();
      }
      else
      {
        if ((!interfase.isNullOffsetFinMeses() && offsetFinMeses.longValue()!=interfase.getOffsetFinMeses()) || interfase.isNullOffsetFinMeses())
          interfase.setOffsetFinMeses(offsetFinMeses);
      }
      Long offsetFinDias=data.get_IOffsetFinDias();
      if (offsetFinDias==null)
      {
        if (!interfase.isNullOffsetFinDias()) interfase.setNullOffsetFinDias();
      }
      else
      {
        if ((!interfase.isNullOffsetFinDias() && offsetFinDias.longValue()!=interfase.getOffsetFinDias()) || interfase.isNullOffsetFinDias())
          interfase.setOffsetFinDias(offsetFinDias);
      }
      Long offsetFinHoras=data.get_IOffsetFinHoras();
      if (offsetFinHoras==null)
      {
        if (!interfase.isNullOffsetFinHoras()) interfase.setNullOffsetFinHoras();
      }
      else
      {
        if ((!interfase.isNullOffsetFinHoras() && offsetFinHoras.longValue()!=interfase.getOffsetFinHoras()) || interfase.isNullOffsetFinHoras())
          interfase.setOffsetFinHoras(offsetFinHoras);
      }
      Long offsetFinMins=data.get_IOffsetFinMins();
      if (offsetFinMins==null)
      {
        if (!interfase.isNullOffsetFinMins()) interfase.setNullOffsetFinMins();
      }
      else
      {
        if ((!interfase.isNullOffsetFinMins() && offsetFinMins.longValue()!=interfase.getOffsetFinMins()) || interfase.isNullOffsetFinMins())
          interfase.setOffsetFinMins(offsetFinMins);
      }
      Long offsetFinSegs=data.get_IOffsetFinSegs();
      if (offsetFinSegs==null)
      {
        if (!interfase.isNullOffsetFinSegs()) interfase.setNullOffsetFinSegs();
      }
      else
      {
        if ((!interfase.isNullOffsetFinSegs() && offsetFinSegs.longValue()!=interfase.getOffsetFinSegs()) || interfase.isNullOffsetFinSegs())
          interfase.setOffsetFinSegs(offsetFinSegs);
      }

      Long numperiodos=data.get_INumperiodos();
      if (numperiodos==null)
      {
        if (!interfase.isNullNumPeriodos()) interfase.setNullNumPeriodos();
      }
      else
      {
        // Periods and recovery period are compared with the stored value directly, without the
        // stored null check the offsets use.
        if (numperiodos.longValue()!=interfase.getNumPeriodos())
          interfase.setNumPeriodos(numperiodos);
      }
      Long periodrecup=data.get_IPeriodrecup();
      if (periodrecup==null)
      {
        if (!interfase.isNullPeriodRecup()) interfase.setNullPeriodRecup();
      }
      else
      {
        if (periodrecup.longValue()!=interfase.getPeriodRecup())
          interfase.setPeriodRecup(periodrecup);
      }
      Long periodrecuphora=data.get_IPeriodrecupHora();
      if (periodrecuphora==null)
      {
        if (!interfase.isNullPeriodRecupHora()) interfase.setNullPeriodRecupHora();
      }
      else
      {
        // As with the offsets, the hour is written when the stored value is null or when it
        // differs.
        if ((interfase.isNullPeriodRecupHora()) ||
            (!interfase.isNullPeriodRecupHora() && periodrecuphora.longValue()!=interfase.getPeriodRecupHora()))
          interfase.setPeriodRecupHora(periodrecuphora);
      }
      String activeflag=data.get_IActivoflag();
      if (activeflag==null)
      {
        if (!interfase.isNullActivoFlag()) interfase.setNullActivoFlag();
      }
      else
      {
        if (!activeflag.equals(interfase.getActivoFlag()))
          interfase.setActivoFlag(activeflag);
      }
      String logflag=data.get_ILogflag();
      if (logflag==null)
      {
        if (!interfase.isNullLogFlag()) interfase.setNullLogFlag();
      }
      else
      {
        if (!logflag.equals(interfase.getLogFlag()))
          interfase.setLogFlag(logflag);
      }
      String batchflag=data.get_IBatchflag();
      if (batchflag==null)
      {
        if (!interfase.isNullBatchFlag()) interfase.setNullBatchFlag();
      }
      else
      {
        if (!batchflag.equals(interfase.getBatchFlag()))
          interfase.setBatchFlag(batchflag);
      }

      String onlineflag=data.get_IOnlineflag();
      if (onlineflag==null)
      {
        if (!interfase.isNullOnLineFlag()) interfase.setNullOnLineFlag();
      }
      else
      {
        if (!onlineflag.equals(interfase.getOnLineFlag()))
        {
          interfase.setOnLineFlag(onlineflag);
        }
        // The activation point table is refreshed whenever the incoming flag is "S", even if the
        // flag did not change.
        if ("S".equals(onlineflag))
        {
          //Actualizamos la tabla de puntos de activacion
          updateActivationPoint(conn, new Long(interfase.getIdInterfase()).toString(), errorBundle);
        }
      }

      String directoFlag=data.get_IDirectoFlag();
      if (directoFlag==null)
      {
        if (!interfase.isNullDirectoFlag()) interfase.setNullDirectoFlag();
      }
      else
      {
        if (!directoFlag.equals(interfase.getDirectoFlag()))
          interfase.setDirectoFlag(directoFlag);
      }

      String formatoFecha=data.get_IFormatoFecha();
      if (formatoFecha==null)
      {
        if (!interfase.isNullFormatoFecha()) interfase.setNullFormatoFecha();
      }
      else
      {
        if (!formatoFecha.equals(interfase.getFormatoFecha()))
          interfase.setFormatoFecha(formatoFecha);
      }

      String separadorDecimales=data.get_ISeparadorDecimales();
      if (separadorDecimales==null)
      {
        if (!interfase.isNullSeparadorDecimales()) interfase.setNullSeparadorDecimales();
      }
      else
      {
        if (!separadorDecimales.equals(interfase.getSeparadorDecimales()))
          interfase.setSeparadorDecimales(separadorDecimales);
      }

      // The time zone is rewritten on every modify. A null clears it.
      if(data.getIIdZonaHoraria() != null)
      {
        interfase.setIdZonaHoraria(data.getIIdZonaHoraria());
      }
      else
      {
        interfase.setNullIdZonaHoraria();
      }

      interfase.setFlgConvFecRet(data.getFlgConvFecRet());
      // A fresh, empty module pair object is passed in. The helper works out the pair from data
      // and interfase.
      updateModInterfase(data, interfase, modinterfase, conn, errorBundle);

      // The class id must be non-null here, since longValue is called on it.
      Long idclaseinterfase=data.get_IIdclaseinterfase();

      // A different class id goes through the class change path. An equal one updates the existing
      // detail rows in place.
      if (idclaseinterfase.longValue()!=interfase.getIdClaseInterfase())
      {
          changeClaseInterfase(data, interfase, conn, errorBundle);
     }

     else if (idclaseinterfase.longValue()==interfase.getIdClaseInterfase())
     {
         idemClaseInterfase(data, interfase, conn, errorBundle);
     }
   }
   // This commit is reached only by the modify path, because the insert path has already returned.
   conn.commit();
   return true;
 }

}
