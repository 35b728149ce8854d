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
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;

/**
 * Static operations on an interface's class rows. No state is kept between calls, and the
 * connection and error bundle always come from the caller.
 */
public class CenBdiInterfaseHelper {


 /**
  * This method removes the older Type of class and creates the selected one
  * @throws java.sql.SQLException 
  * @throws isf.servlets.BusinessRuleException
  */
public static void changeClaseInterfase(CenBdiInterfaseData data,
                                       CenbdtInterfase interfase,
                                       Connection conn,
                                       ResourceBundle errorBundle) throws SQLException,
                                                                          BusinessRuleException {
 // Holds one reference per class table, and only the one matching the type is created. listadatos
 // and type are reused across loop passes.
 Log logInstance = Log.getInstance();
 CenbdtInterfListaDatos listadatos = null;
 CenbdtInterfaseServlet servlet;
 CenbdtInterfaseVista view;
 CenbdtInterfaseOplink oplink;
 CenbdtInterfaseFichero file;
 CenbdtInterfaseHttp http;
 CenbdtInterfaseFichSal outputFile;
 CenbdtInterfaseWebservice webservice;
 String type = null;
   // Nothing here commits or rolls back. Whether the deletes and inserts made before a failure are
   // kept depends on how the caller manages conn. SQL and corrupted-register errors from any step,
   // including the delete, leave as BusinessRuleException with code -100.
   try {
    String deletetablename = null;

    // The table to clear is resolved before anything is deleted. The delete runs before the type
    // switch, whatever the new type turns out to be.
    deletetablename = getInterfaseTable(interfase, data, errorBundle, conn);

    deleteClasesInterfase(deletetablename,
                          data.get_IIdinterfase(),
                          conn,
                          errorBundle);

    // The class type is narrowed to int and picks which class row is created: 1
    // CenbdtInterfaseServlet, 2 CenbdtInterfaseVista, 3 CenbdtInterfaseOplink, 4
    // CenbdtInterfaseFichero, 5 CenbdtInterfaseHttp, 6 CenbdtInterfaseFichSal, 7
    // CenbdtInterfaseWebservice. Any other value matches no case. The old class rows are already
    // deleted by then, nothing replaces them, and the interface row is not updated.
    int typeinterface = (new Long(data.get_clasetype()).intValue());

     switch (typeinterface) {
      case 1:
        servlet = new CenbdtInterfaseServlet();
        servlet.setIdInterfase(interfase.getIdInterfase());
        // Audit columns: the change time is the current clock as java.sql.Date, and the user id is
        // stored as its decimal string.
        servlet.setFecHorActExtended(new Date(System.currentTimeMillis()));
        servlet.setCodUsuarioAct(new Long(data.getUser().getId()).toString());

        if (data.get_SNommethod() == null) {
          servlet.setNullNomMetodo();
        } else {
          servlet.setNomMetodo(data.get_SNommethod());
        }

        if (data.get_SNomclass() == null) {
          servlet.setNullNomClase();
        } else {
          servlet.setNomClase(data.get_SNomclass());
        }

        if (data.get_SNomServer() == null) {
          servlet.setNullServidor();
        } else {
          servlet.setServidor(data.get_SNomServer());
        }

        if (data.get_SNomfuncion() == null) {
          servlet.setNullFuncion();
        } else {
          servlet.setFuncion(data.get_SNomfuncion());
        }

        // Each list kind keeps one shared IdDato. A nonzero code from data is reused for every
        // field of that kind. A zero code makes the first such field draw a new id with
        // newId(conn), and the variable then carries that id to the later fields of the same kind.
        // For example, with get_SFieldin() at 0 and three CMP_IDA fields of order 1, 2 and 3, all
        // three rows get the id drawn for the first field, and only Orden tells them apart.
        long CMPIDAcodeServlet = data.get_SFieldin();
        long CLSIDAcodeServlet = data.get_SClassin();
        long CMPVTAcodeServlet = data.get_SFieldout();
        long CLSVTAcodeServlet = data.get_SClassout();

        // Every field is inserted as one CenbdtInterfListaDatos row, including a field whose type
        // matches none of the branches below. Such a row gets only Dato, date and user here, with
        // no IdDato or Orden set. With zero fields the loop body never runs, so none of the list
        // columns is set or marked null.
        for (int i = 0; i < data.getFormatCount(); i++) {
          listadatos = new CenbdtInterfListaDatos();
          // Each list row takes its own timestamp and user inside the loop, so rows of one call
          // can differ slightly in time.
          listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
          listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).
                                      toString());
          listadatos.setDato(data.getFields(i).getData());
          // getType() must not be null, because equals is called on it. The resulting
          // NullPointerException is not one of the exceptions caught below.
          type = data.getFields(i).getType();

          //dar un order a cada elemento de la lista
          if (type.equals("CMP_IDA")) {
            if (CMPIDAcodeServlet!=0) {
               listadatos.setIdDato(CMPIDAcodeServlet);
               listadatos.setOrden(data.getFields(i).getOrder());
               servlet.setCamposIda(CMPIDAcodeServlet);
          }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              CMPIDAcodeServlet=listadatos.getIdDato();
              servlet.setCamposIda(listadatos.getIdDato());
          }
          }
          else if (type.equals("CMP_VTA")) {
            if (CMPVTAcodeServlet!=0){
             listadatos.setIdDato(CMPVTAcodeServlet);
             listadatos.setOrden(data.getFields(i).getOrder());
             servlet.setCamposVuelta(CMPVTAcodeServlet);
          }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              CMPVTAcodeServlet=listadatos.getIdDato();
              servlet.setCamposVuelta(listadatos.getIdDato());
          }
          }

          else if (type.equals("CLS_IDA")) {
            if (CLSIDAcodeServlet!=0) {
              listadatos.setIdDato(CLSIDAcodeServlet);
              listadatos.setOrden(data.getFields(i).getOrder());
              servlet.setClaseDatosIda(CLSIDAcodeServlet);
          }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              CLSIDAcodeServlet=listadatos.getIdDato();
              servlet.setClaseDatosIda(listadatos.getIdDato());
          }
          }

          else if (type.equals("CLS_VTA")) {
            if (CLSVTAcodeServlet!=0) {
             listadatos.setIdDato(CLSVTAcodeServlet);
             listadatos.setOrden(data.getFields(i).getOrder());
             servlet.setClaseDatosVuelta(CLSVTAcodeServlet);
          }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              CLSVTAcodeServlet=listadatos.getIdDato();
              servlet.setClaseDatosVuelta(listadatos.getIdDato());
          }
          }

          // This runs after each field rather than once. A list column that no field of its kind
          // has filled so far is marked null explicitly before the list row is written.
          if (servlet.isNullCamposIda()) {
            servlet.setNullCamposIda();
          }
          if (servlet.isNullClaseDatosIda()) {
            servlet.setNullClaseDatosIda();
          }
          if (servlet.isNullClaseDatosVuelta()) {
            servlet.setNullClaseDatosVuelta();
          }
          if (servlet.isNullCamposVuelta()) {
            servlet.setNullCamposVuelta();
          }
          listadatos.insert(conn);


        }
        // The interface takes the new class id and is updated after all list rows are written and
        // before the class row is inserted. Every case keeps this same order.
        interfase.setIdClaseInterfase(typeinterface);
        interfase.update(conn);
        // The servlet row carries the list ids gathered in the loop, so it must be inserted after
        // the loop has finished.
        servlet.insert(conn);

        break;
      case 2:
        view = new CenbdtInterfaseVista();
        view.setIdInterfase(interfase.getIdInterfase());
        view.setFecHorActExtended(new Date(System.currentTimeMillis()));
        view.setCodUsuarioAct(new Long(data.getUser().getId()).toString());

        if (data.get_VViewname() == null) {
          view.setNullNombreVista();
        } else {
          view.setNombreVista(data.get_VViewname());
        }

        if (data.get_VBdremote() == null) {
          view.setNullBdatosRemota();
        } else {
          view.setBdatosRemota(data.get_VBdremote());
        }

        //campos ida y vuelta, obtenemos valores
        long IDAcodeView = data.get_VFieldin();

        long VTAcodeView = data.get_VFieldout();


        for (int i = 0; i < data.getFormatCount(); i++) {
          listadatos = new CenbdtInterfListaDatos();
          listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
          listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).
                                      toString());
          listadatos.setDato(data.getFields(i).getData());
          type = data.getFields(i).getType();

          //dar un order a cada elemento de la lista

          if (type.equals("CMP_VTA")){
            // A view keeps only the CMP_VTA and CMP_IDA kinds. Fields of any other kind still
            // reach the insert below without an id or order.
            if (VTAcodeView!=0) {
              listadatos.setIdDato(VTAcodeView);
              listadatos.setOrden(data.getFields(i).getOrder());
              view.setCamposVuelta(VTAcodeView);
          }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              VTAcodeView=listadatos.getIdDato();
              view.setCamposVuelta(listadatos.getIdDato());
          }
          }
          else if (type.equals("CMP_IDA")) {
            if (IDAcodeView!=0){
            listadatos.setIdDato(IDAcodeView);
            listadatos.setOrden(data.getFields(i).getOrder());
            view.setCamposIda(IDAcodeView);
          }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              IDAcodeView=listadatos.getIdDato();
              view.setCamposIda(listadatos.getIdDato());
          }
          }

          if (view.isNullCamposIda()) {
            view.setNullCamposIda();
          }

          if (view.isNullCamposVuelta()) {
            view.setNullCamposVuelta();
          }

          listadatos.insert(conn);


        }
        interfase.setIdClaseInterfase(typeinterface);
        interfase.update(conn);
        view.insert(conn);

        break;
      case 3:
        oplink = new CenbdtInterfaseOplink();
        oplink.setIdInterfase(interfase.getIdInterfase());
        oplink.setFecHorActExtended(new Date(System.currentTimeMillis()));
        oplink.setCodUsuarioAct(new Long(data.getUser().getId()).toString());

        if (data.get_OBusinessfunction() == null) {
          oplink.setNullFuncionNegocio();
        } else {
          oplink.setFuncionNegocio(data.get_OBusinessfunction());
        }

        if (data.get_OServerid() == null) {
          oplink.setNullIdServidor();
        } else {
          oplink.setIdServidor(data.get_OServerid());
        }

        if (data.get_OServername() == null) {
          oplink.setNullNombreServidor();
        } else {
          oplink.setNombreServidor(data.get_OServername());
        }

        if (data.get_OUser() == null) {
          oplink.setNullUsuarioOplink();
        } else {
          oplink.setUsuarioOplink(data.get_OUser());
        }

        if (data.get_OPassword() == null) {
          oplink.setNullPasswordOplink();
        } else {
          oplink.setPasswordOplink(data.get_OPassword());
        }

        if (data.get_OVariasTramasFlag() == null) {
          oplink.setNullVariasTramasFlag();
        } else {
          oplink.setVariasTramasFlag(data.get_OVariasTramasFlag());
        }

        if (data.get_OEnviarRecibirTramas() == null) {
          oplink.setNullEnviarRecibirFlag();
        } else {
          oplink.setEnviarRecibirFlag(data.get_OEnviarRecibirTramas());
        }

        if (data.get_OTamanoTrama() == null) {
          oplink.setNullTamanoTrama();
        } else {
          oplink.setTamanoTrama(data.get_OTamanoTrama());
        }

        if (data.get_OCompletarTrama() == null) {
          oplink.setNullCompletarTramaFlag();
        } else {
          oplink.setCompletarTramaFlag(data.get_OCompletarTrama());
        }

        if (data.get_OPartirRegistro() == null) {
          oplink.setNullPartirRegistrosFlag();
        } else {
          oplink.setPartirRegistrosFlag(data.get_OPartirRegistro());
        }

        //camposida y vuelta

        long CMDIDA = data.get_OFieldin();
        // Oplink keeps six list kinds: field, length and separator, each for IDA and VTA. Each
        // kind follows the shared-id rule, starting from the code read from data.
        long LENIDA = data.get_OFieldlenghtin();
        long SEPIDA = data.get_OFieldseparatorin();
        long CMDVTA = data.get_OFieldout();
        long LENVTA = data.get_OFieldlengthout();
        long SEPVTA = data.get_OFieldseparatorout();

        for (int i = 0; i < data.getFormatCount(); i++) {
          listadatos = new CenbdtInterfListaDatos();
          listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
          listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).
                                      toString());
          listadatos.setDato(data.getFields(i).getData());
          type = data.getFields(i).getType();

          //dar un order a cada elemento de la lista
          if (type.equals("CMP_IDA")) {
            if (CMDIDA!=0){
            listadatos.setIdDato(CMDIDA);
            listadatos.setOrden(data.getFields(i).getOrder());
            oplink.setCamposIda(CMDIDA);
          }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              CMDIDA=listadatos.getIdDato();
              oplink.setCamposIda(listadatos.getIdDato());
          }
          }
          else if (type.equals("CMP_VTA")) {
            if (CMDVTA!=0){
            listadatos.setIdDato(CMDVTA);
            listadatos.setOrden(data.getFields(i).getOrder());
            oplink.setCamposVuelta(CMDVTA);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              CMDVTA=listadatos.getIdDato();
              oplink.setCamposVuelta(listadatos.getIdDato());
          }
          }

          else if (type.equals("LEN_IDA")) {
            if (LENIDA!=0){
            listadatos.setIdDato(LENIDA);
            listadatos.setOrden(data.getFields(i).getOrder());
            oplink.setLongCamposIda(LENIDA);
          }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              LENIDA=listadatos.getIdDato();
              oplink.setLongCamposIda(listadatos.getIdDato());
          }
          }

          else if (type.equals("LEN_VTA")) {
            if (LENVTA!=0){
            listadatos.setIdDato(LENVTA);
            listadatos.setOrden(data.getFields(i).getOrder());
            oplink.setLongCamposVuelta(LENVTA);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              LENVTA=listadatos.getIdDato();
              oplink.setLongCamposVuelta(listadatos.getIdDato());
            }
          }

          else if (type.equals("SEP_IDA")) {
            if (SEPIDA!=0){
            listadatos.setIdDato(SEPIDA);
            listadatos.setOrden(data.getFields(i).getOrder());
            oplink.setSepCamposIda(SEPIDA);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              SEPIDA=listadatos.getIdDato();
              oplink.setSepCamposIda(listadatos.getIdDato());
            }
          }

          else if (type.equals("SEP_VTA")) {
            if (SEPVTA!=0){
            listadatos.setIdDato(SEPVTA);
            listadatos.setOrden(data.getFields(i).getOrder());
            oplink.setSepCamposVuelta(SEPVTA);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              SEPVTA=listadatos.getIdDato();
              oplink.setSepCamposVuelta(listadatos.getIdDato());
            }
          }
          if (oplink.isNullCamposIda()) {
            oplink.setNullCamposIda();
          }

          if (oplink.isNullCamposVuelta()) {
            oplink.setNullCamposVuelta();
          }

          if (oplink.isNullLongCamposIda()) {
            oplink.setNullLongCamposIda();
          }

          if (oplink.isNullLongCamposVuelta()) {
            oplink.setNullLongCamposVuelta();
          }

          if (oplink.isNullSepCamposIda()) {
            oplink.setNullSepCamposIda();
          }

          if (oplink.isNullSepCamposVuelta()) {
            oplink.setNullSepCamposVuelta();
          }

          listadatos.insert(conn);


        }
        interfase.setIdClaseInterfase(typeinterface);
        interfase.update(conn);
        oplink.insert(conn);

        break;
      case 4:
        file = new CenbdtInterfaseFichero();
        file.setIdInterfase(interfase.getIdInterfase());
        file.setFecHorActExtended(new Date(System.currentTimeMillis()));
        file.setCodUsuarioAct(new Long(data.getUser().getId()).toString());

        if (data.get_FAccesstype() == null) {
          file.setNullTipoAcceso();
        } else {
          file.setTipoAcceso(data.get_FAccesstype());
        }

        if (data.get_FPath() == null) {
          file.setNullRutaAcceso();
        } else {
          file.setRutaAcceso(data.get_FPath());
        }

        if (data.get_FHost() == null) {
          file.setNullNombreMaquina();
        } else {
          file.setNombreMaquina(data.get_FHost());
        }

        if (data.get_FFilename() == null) {
          file.setNullNombreFichero();
        } else {
          file.setNombreFichero(data.get_FFilename());
        }

        if (data.get_FFileuser() == null) {
          file.setNullUsuarioAcceso();
        } else {
          file.setUsuarioAcceso(data.get_FFileuser());
        }

        if (data.get_FFilepassword() == null) {
          file.setNullPasswordAcceso();
        } else {
          file.setPasswordAcceso(data.get_FFilepassword());
        }

        if (data.get_FPort() == null) {
          file.setNullPuertoFtp();
        } else {
          file.setPuertoFtp(data.get_FPort());
        }

        if (data.get_FDeletefile() == null) {
          file.setNullBorrarFicheroOrigen();
        } else {
          // Stored as a flag: any nonzero value is true, so 2 or -1 read the same as 1, and 0 is
          // false. A null value leaves the column null.
          file.setBorrarFicheroOrigen(data.get_FDeletefile().longValue() !=
                                      0);
        }

        if (data.get_FRenamefile() == null) {
          file.setNullRenombrarFichero();
        } else {
          file.setRenombrarFichero(data.get_FRenamefile().longValue() != 0);
        }

        if (data.get_FPrefixrename() == null) {
          file.setNullPrefijoRenombrar();
        } else {
          file.setPrefijoRenombrar(data.get_FPrefixrename());
        }

        if (data.get_FUltimaVersion() == null) {
          file.setNullFUltimaVersion();
        } else {
          file.setFUltimaVersion(data.get_FUltimaVersion());
        }

        if (data.get_FLineFeed() == null) {
          file.setNullSaltoLinea();
        } else {
          file.setSaltoLinea(data.get_FLineFeed());
        }

        // CenbdtInterfaseFichero keeps only the *_VTA kinds, with codes from the ...out getters.
        // *_IDA fields fall through to the insert without an id.
        long VTAcode = data.get_FFieldout();
        long LENcode = data.get_FFieldlengthout();
        long SEPcode = data.get_FFieldseparatorout();

        for (int i = 0; i < data.getFormatCount(); i++) {
          listadatos = new CenbdtInterfListaDatos();
          listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
          listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).
                                      toString());
          listadatos.setDato(data.getFields(i).getData());
          type = data.getFields(i).getType();

          //dar un order a cada elemento de la lista
          if (type.equals("CMP_VTA")) {
            if (VTAcode!=0){
            listadatos.setIdDato(VTAcode);
            listadatos.setOrden(data.getFields(i).getOrder());
            file.setCamposVuelta(VTAcode);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              VTAcode=listadatos.getIdDato();
              file.setCamposVuelta(listadatos.getIdDato());
            }
          }
          else if (type.equals("SEP_VTA")) {
            if (SEPcode!=0){
            listadatos.setIdDato(SEPcode);
            listadatos.setOrden(data.getFields(i).getOrder());
            file.setSepCamposVuelta(SEPcode);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              SEPcode=listadatos.getIdDato();
              file.setSepCamposVuelta(listadatos.getIdDato());
            }
          }
          else if (type.equals("LEN_VTA")) {
            if (LENcode!=0){
            listadatos.setIdDato(LENcode);
            listadatos.setOrden(data.getFields(i).getOrder());
            file.setLongCamposVuelta(LENcode);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              LENcode=listadatos.getIdDato();
              file.setLongCamposVuelta(listadatos.getIdDato());
            }
          }

          if (file.isNullCamposVuelta()) {
            file.setNullCamposVuelta();
          }
          if(file.isNullSepCamposVuelta()){
            file.setNullSepCamposVuelta();
          }
          if(file.isNullLongCamposVuelta()){
            file.setNullLongCamposVuelta();
          }
          listadatos.insert(conn);
        }
        interfase.setIdClaseInterfase(typeinterface);
        interfase.update(conn);
        file.insert(conn);


      break;
      case 5:
        http = new CenbdtInterfaseHttp();
        http.setIdInterfase(interfase.getIdInterfase());
        // The interface id is set before the fill call. The class row is inserted only after the
        // interface update, as in the other cases.
        fillHttpInterfase(data,http, conn);

        interfase.setIdClaseInterfase(typeinterface);
        interfase.update(conn);
        http.insert(conn);

      break;
      case 6:
        outputFile = new CenbdtInterfaseFichSal();
        outputFile.setIdInterfase(interfase.getIdInterfase());
        outputFile.setFecHorActExtended(new Date(System.currentTimeMillis()));
        outputFile.setCodUsuarioAct(new Long(data.getUser().getId()).toString());

         if (data.get_FAccesstype() == null) {
          outputFile.setNullTipoAcceso();
        } else {
          outputFile.setTipoAcceso(data.get_FAccesstype());
        }

        if (data.get_FPath() == null) {
          outputFile.setNullRutaAcceso();
        } else {
          outputFile.setRutaAcceso(data.get_FPath());
        }

        if (data.get_FHost() == null) {
          outputFile.setNullNombreMaquina();
        } else {
          outputFile.setNombreMaquina(data.get_FHost());
        }

        if (data.get_FFilename() == null) {
          outputFile.setNullNombreFichero();
        } else {
          outputFile.setNombreFichero(data.get_FFilename());
        }

        if (data.get_FFileuser() == null) {
          outputFile.setNullUsuarioAcceso();
        } else {
          outputFile.setUsuarioAcceso(data.get_FFileuser());
        }

        if (data.get_FFilepassword() == null) {
          outputFile.setNullPasswordAcceso();
        } else {
          outputFile.setPasswordAcceso(data.get_FFilepassword());
        }

        if (data.get_FPort() == null) {
          outputFile.setNullPuertoFtp();
        } else {
          outputFile.setPuertoFtp(data.get_FPort());
        }

        if (data.get_FSendconfirmfile() == null) {
          outputFile.setNullMandarFicheroConfirm();
        } else {
          // Same flag rule as in case 4: nonzero is true, and null stays null.
          outputFile.setMandarFicheroConfirm(data.get_FSendconfirmfile().
              longValue() != 0);
        }

        if (data.get_FConfirmfileextension() == null) {
          outputFile.setNullExtensionConfirm();
        } else {
          outputFile.setExtensionConfirm(data.get_FConfirmfileextension());
        }



        if (data.get_FLineFeed() == null) {
          outputFile.setNullSaltoLinea();
        } else {
          outputFile.setSaltoLinea(data.get_FLineFeed());
        }

        // Case 6 reads access data through the same F getters as case 4. It keeps the *_IDA kinds
        // instead, with codes from the ...in getters.
        long IDAcode = data.get_FFieldin();
        long LENcod = data.get_FFieldlengthin();
        long SEPcod = data.get_FFieldseparatorin();
        for (int i = 0; i < data.getFormatCount(); i++) {
          listadatos = new CenbdtInterfListaDatos();
          listadatos.setFecHorActExtended(new Date(System.currentTimeMillis()));
          listadatos.setCodUsuarioAct(new Long(data.getUser().getId()).
                                      toString());
          listadatos.setDato(data.getFields(i).getData());
          type = data.getFields(i).getType();

          //dar un order a cada elemento de la lista
          if (type.equals("CMP_IDA")) {
            if (IDAcode!=0){
            listadatos.setIdDato(IDAcode);
            listadatos.setOrden(data.getFields(i).getOrder());
            outputFile.setCamposIda(IDAcode);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              IDAcode=listadatos.getIdDato();
              outputFile.setCamposIda(listadatos.getIdDato());
            }
          } else if (type.equals("SEP_IDA")) {
            if (SEPcod!=0){
            listadatos.setIdDato(SEPcod);
            listadatos.setOrden(data.getFields(i).getOrder());
            outputFile.setSepCamposIda(SEPcod);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              SEPcod=listadatos.getIdDato();
              outputFile.setSepCamposIda(listadatos.getIdDato());
            }
          }

          else if(type.equals("LEN_IDA")){
            if (LENcod!=0){
            listadatos.setIdDato(LENcod);
            listadatos.setOrden(data.getFields(i).getOrder());
            outputFile.setLongCamposIda(LENcod);
            }else{
              listadatos.newId(conn);
              listadatos.setOrden(data.getFields(i).getOrder());
              LENcod=listadatos.getIdDato();
              outputFile.setLongCamposIda(listadatos.getIdDato());
            }
          }
          if (outputFile.isNullCamposIda()) {
            outputFile.setNullCamposIda();
          }

          if (outputFile.isNullSepCamposIda()) {
            outputFile.setNullSepCamposIda();
          }
          if(outputFile.isNullLongCamposIda()){
            outputFile.setNullLongCamposIda();
          }
          listadatos.insert(conn);


        }
        interfase.setIdClaseInterfase(typeinterface);
        interfase.update(conn);
        outputFile.insert(conn);

      break;
       case 7:
       webservice= new CenbdtInterfaseWebservice();
       webservice.setIdInterfase(interfase.getIdInterfase());
       // The web service row follows the same order as the http case: id, fill, interface update,
       // then insert.
       fillWebserviceInterfase(data,webservice, conn);
       interfase.setIdClaseInterfase(typeinterface);
       interfase.update(conn);
       webservice.insert(conn);
      break;

    }
  } catch (SQLException e) {
    // Only database errors are logged, with a timestamp, before being wrapped. The message comes
    // from errorBundle, so if the ErrorWhileOperatingDatabase key is missing, a
    // MissingResourceException is thrown instead.
    logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + e.toString() +"]");
          throw new BusinessRuleException(-100,
                         errorBundle.getString("ErrorWhileOperatingDatabase"),e.toString());
  } catch (GcgcCorruptedRegisterException e) {
    // Corrupted-register errors are wrapped without being logged. The original exception text
    // travels as the third argument.
    throw new BusinessRuleException(-100,
                         errorBundle.getString("CorruptedData"),e.toString()
                         );
  }
}


}
