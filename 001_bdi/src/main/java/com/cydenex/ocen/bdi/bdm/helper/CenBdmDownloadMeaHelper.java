package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdmDescarga;
import com.cydenex.ocen.bdi.persistence.CenbdmDescargaCampos;
import com.cydenex.ocen.bdi.persistence.CenbdmDescargaGrafEscala;
import com.cydenex.ocen.bdi.persistence.CenbdmDescargaGrafSerie;
import com.cydenex.ocen.bdi.persistence.CenbdmDescargaGrafSubtitulo;
import com.cydenex.ocen.bdi.persistence.CenbdmDescargaGrafico;
import com.cydenex.ocen.bdi.persistence.CenbdmDescargaInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdmDescargaMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmDescargaProgramacion;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class CenBdmDownloadMeaHelper {

  /** Código de mensaje de error comprobación BBDD. */
  private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

  /** Capacity por defecto ArrayList. */
  private static final int _CAPACITY = 20;

  /** Cte DownloadTxt */
  private static final String _BDM_TYPE_DOWNLOAD_TXT = "BDM_type_download_text";

  /** Cte DownloadGrf */
  private static final String _BDM_TYPE_DOWNLOAD_GRF = "BDM_type_download_graph";

  /** Cte DownloadInt */
  private static final String _BDM_TYPE_DOWNLOAD_INT = "BDM_type_download_interface";

  /** Cte FormatDin */
  private static final String _BDM_TYPE_FORMAT_DIN = "BDM_type_format_download_din";

  /** Código de mensaje de error para el tratamiento optimista. */
  private static final String CEN_ERR_REGISTER_WAS_MODIFIED = "RegisterWasModified";

  /** Código de mensaje de error para la no eliminación de una Descarga. */
  private static final String CEN_ERR_DELETE_DOWNLOAD_MEA = "DeleteDownloadMea";

  /** Código de mensaje de error para una Descarga bloqueada. */
  private static final String CEN_ERR_BLOCKED_DOWNLOAD = "MeaDownloadBlocked";
  
  /** Código de mensaje de error para un nombre de fichero ya existente. */
  private static final String CEN_ERR_EXISTS_FILE = "MeaDownloadExistsFileName";


  /**
   * Creación y actualización de una descarga.
   * @param header : Cabecera de la petición con todos los datos de Contexto
   * @param bundle : Fichero de idiomas
   * @param idDownloadMea : Id descarga
   * @param desDownload: descripcion de la descarga
   * @param typeDownload : Tipo descarga
   * @param typeFormat: Tipo formato
   * @param lIdArbol : Arbol
   * @param lIdElemento: elemento
   * @param listaCamposRq : Lista de campos
   * @param listaMedidasRq : Lista de medidas
   * @param listaOpcionesGrafRq : List
   * @param fGuardaBD
   * @param optimisLock
   * @return listResult
   *
   * @throws BusinessRuleException: Excepción generada por la Lógica de Negocio
   * @throws GcgcCorruptedRegisterException: Excepción generada por un fallo de optimización en la concurrencia
   */
  public static List manageDownload (CenRqHeaderData header, ResourceBundle bundle, Long idDownloadMea,
                                     String desDownload, String typeDownload, String typeFormat,
                                     String formatPre, Long lIdArbol, Long lIdElemento,
                                     Long optimisLock,
                                     List listaCamposRq, List listaMedidasRq, List listaOpcionesGrafRq,
                                     String fGuardaBD, Long idInterface)
                              throws BusinessRuleException, GcgcCorruptedRegisterException {

    // Stays 0 for a new download; the duplicate-name query then compares against id 0.
    long idDownload = 0;
    Long idDownloadIns = new Long(0);
    Long optimist = new Long(1);
    // Filled only on success with the download id and its optimistic lock.
    List listResult = new ArrayList (_CAPACITY);

    try {

      //Instanciar los objetos persistentes con la cantidad de campos pasados en el RQ
      CenbdmDescarga cenbmDescarga = null;
      CenbdmDescargaCampos cenbdmDescargaCampos = new CenbdmDescargaCampos();
      CenbdmDescargaMedidas cenbdmDescargaMedidas = new CenbdmDescargaMedidas();
      CenbdmDescargaGrafico cenbdmDescargaGrafico = new CenbdmDescargaGrafico();
      CenbdmDescargaGrafSubtitulo cenbdmDescargaGrafSubtitulo = new CenbdmDescargaGrafSubtitulo();
      CenbdmDescargaGrafEscala cenbdmDescargaGrafEscala = new CenbdmDescargaGrafEscala();
      CenbdmDescargaGrafSerie cenbdmDescargaGrafSerie = new CenbdmDescargaGrafSerie();
      CenbdmDescargaInterfase cenbdmDescargaInterfase = new CenbdmDescargaInterfase();
      List listCampos = new ArrayList(_CAPACITY);
      List listMedidas = new ArrayList(_CAPACITY);
      List listDescarga = new ArrayList(_CAPACITY);
      List listGraficos = new ArrayList(_CAPACITY);
      List listSubtitulos = new ArrayList(_CAPACITY);
      List listEscalas = new ArrayList(_CAPACITY);
      List listSeries = new ArrayList(_CAPACITY);
      String searchDes = null;
      String searchGraf = null;
      String typeDownloadTxt = null;
      String typeDownloadGrf = null;
      String typeDownloadInt = null;
      String typeFormatDin = null;
      CenBdmDownloadMeaData measureData = null;
      List listInterface = new ArrayList(_CAPACITY);
      // Paso los valores de los Id a los long correspondientes

      if(idDownloadMea!=null){
        idDownload = idDownloadMea.longValue();

      }

      //Validaciones para no permitir crear dos descargas con mismo nombre (Diferente id)
      searchDes = "DES_DESCARGA = '" + escapeSql(desDownload) + "' "
                +"AND ID_DESCARGA <> " + idDownload;
      listDescarga = CenbdmDescarga.search (header.getConn(), searchDes, null);
      if(!listDescarga.isEmpty()){
        String strError = ((CenBdiResourceBundle)bundle).getString("ExistsDownloadFormat");
        throw new BusinessRuleException (strError, 100);
      }

      //Obtener cte según tipo descarga
      typeDownloadTxt = CenBdiShared.getCteValue(_BDM_TYPE_DOWNLOAD_TXT);
      typeDownloadGrf = CenBdiShared.getCteValue(_BDM_TYPE_DOWNLOAD_GRF);
      typeDownloadInt = CenBdiShared.getCteValue(_BDM_TYPE_DOWNLOAD_INT);
      typeFormatDin = CenBdiShared.getCteValue(_BDM_TYPE_FORMAT_DIN);

      //Comprobamos si es una modificación
      if(idDownloadMea!=null){

        //Cargo el registro de la base de datos
        cenbmDescarga = CenbdmDescarga.read(header.getConn(), idDownload);
        if(cenbmDescarga == null){
          throw new CenBusinessRuleException (100, CEN_ERR_DELETE_DOWNLOAD_MEA,
                                              ((CenBdiResourceBundle)bundle).getString(CEN_ERR_DELETE_DOWNLOAD_MEA));
        }

        //Comprobación del campo bloqueado
        checkBlockDonwload(cenbmDescarga, bundle);

        // The optimistic lock is only compared when the caller sends one. A null lets the update
        // go ahead without that check.
        if(optimisLock != null){
          //Comprobación del optimistlock
          checkOptimistLockDonwload(cenbmDescarga, optimisLock.longValue(), bundle);
        }

        // On update the child rows are not merged. Every field, measure, graph and interface row
        // of the download is deleted, and the new request lists are inserted afterwards, so the
        // request must always carry the complete set.
        if(cenbmDescarga!=null){

          //Se borra las entradas de las tablas hijas para ser insertadas de nuevo con los nuevos datos
          //CAMPOS
          String search = "ID_DESCARGA = " + idDownload;

          listCampos = CenbdmDescargaCampos.search(header.getConn(), search, null);
          //Comprobación de que exista alguna entrada
          if(!listCampos.isEmpty()){
            int size = listCampos.size();
            for(int i = 0; i < size; i++){
              cenbdmDescargaCampos = (CenbdmDescargaCampos)listCampos.get(i);

              //Borrado
              cenbdmDescargaCampos.delete(header.getConn());

            }
          }

          //MEDIDAS
          listMedidas = CenbdmDescargaMedidas.search(header.getConn(), search, null);
          //Comprobación de que exista alguna entrada
          if(!listMedidas.isEmpty()){
            int size = listMedidas.size();
            for(int i = 0; i < size; i++){
              cenbdmDescargaMedidas = (CenbdmDescargaMedidas)listMedidas.get(i);

              //Borrado
              cenbdmDescargaMedidas.delete(header.getConn());

            }
          }

          //GRAFICOS
          listGraficos = CenbdmDescargaGrafico.search(header.getConn(), search, null);
          //Comprobación de que exista alguna entrada
          if(!listGraficos.isEmpty()){
            int size = listGraficos.size();
            for(int i = 0; i < size; i++){
              cenbdmDescargaGrafico = (CenbdmDescargaGrafico)listGraficos.get(i);

              //Búsqueda de sus hijos
              searchGraf = "ID_DESCARGA_GRAF = " + cenbdmDescargaGrafico.getIdDescargaGraf();
              //SUBTITULOS
              listSubtitulos = CenbdmDescargaGrafSubtitulo.search(header.getConn(), searchGraf, null);
              int sizeSub = listSubtitulos.size();
              for(int j = 0; j < sizeSub; j++){
                cenbdmDescargaGrafSubtitulo = (CenbdmDescargaGrafSubtitulo)listSubtitulos.get(j);

                //Borrado
                cenbdmDescargaGrafSubtitulo.delete(header.getConn());
              }

              //ESCALAS
              listEscalas = CenbdmDescargaGrafEscala.search(header.getConn(), searchGraf, null);
              int sizeEsc = listEscalas.size();
              for(int k = 0; k < sizeEsc; k++){
                cenbdmDescargaGrafEscala = (CenbdmDescargaGrafEscala)listEscalas.get(k);

                //Borrado
                cenbdmDescargaGrafEscala.delete(header.getConn());
              }

              //SERIES
              listSeries = CenbdmDescargaGrafSerie.search(header.getConn(), searchGraf, null);
              int sizeSer = listSeries.size();
              for(int l = 0; l < sizeSer; l++){
                cenbdmDescargaGrafSerie = (CenbdmDescargaGrafSerie)listSeries.get(l);

                //Borrado
                cenbdmDescargaGrafSerie.delete(header.getConn());
              }

              //Borrado
              cenbdmDescargaGrafico.delete(header.getConn());
            }
          }

          //INTERFASES
          listInterface = CenbdmDescargaInterfase.search(header.getConn(), search, null);
          //Comprobación de que exista alguna entrada
          if(!listInterface.isEmpty()){
            int size = listInterface.size();
            for(int i = 0; i < size; i++){
              cenbdmDescargaInterfase = (CenbdmDescargaInterfase)listInterface.get(i);

              //Borrado
              cenbdmDescargaInterfase.delete(header.getConn());

            }
          }

          //Hay que actualizar todos los totales del Rs, para que los campos queden actualizados antes del insert del método.
          cenbmDescarga.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
          cenbmDescarga.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));
          cenbmDescarga.setFormatoPre(formatPre);
          cenbmDescarga.setTipoFormato(typeFormat);
          cenbmDescarga.setTipoDescarga(typeDownload);
          cenbmDescarga.setDesDescarga(desDownload);
          cenbmDescarga.setFGuardaValor(fGuardaBD);
          // On update a null tree or element explicitly clears the stored column. On insert a null
          // simply leaves it unset.
          if(lIdArbol == null){
            cenbmDescarga.setNullIdArbol();
          }else{
            cenbmDescarga.setIdArbol(lIdArbol);
          }
          if(lIdElemento == null){
            cenbmDescarga.setNullIdSecuencialElementos();
          }else{
            cenbmDescarga.setIdSecuencialElementos(lIdElemento);
          }
          cenbmDescarga.update(header.getConn());
        }

      }else{//INSERTAMOS

        //Primero se inserta la descarga para tener su ID y usarlo en las tablas hijos
        cenbmDescarga = new CenbdmDescarga();
        cenbmDescarga.newId(header.getConn());
        cenbmDescarga.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
        cenbmDescarga.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));
        cenbmDescarga.setFormatoPre(formatPre);
        cenbmDescarga.setTipoFormato(typeFormat);
        cenbmDescarga.setDesDescarga(desDownload);
        cenbmDescarga.setTipoDescarga(typeDownload);
        cenbmDescarga.setFGuardaValor(fGuardaBD);
        if(lIdArbol != null){
          cenbmDescarga.setIdArbol(lIdArbol);
        }
        if(lIdElemento != null){
          cenbmDescarga.setIdSecuencialElementos(lIdElemento);
        }
        cenbmDescarga.insert(header.getConn());

      }

      //Mientras, insertar en tabla DESCARGA_CAMPOS
      //si el tipo descarga es Txt y el tipo formato Din se hace esto
      if(typeDownload.equals(typeDownloadTxt) && typeFormat.equals(typeFormatDin)){

        //Record
        CenBdmDownloadMeasurementData fieldRead = null;

        int size = listaCamposRq.size();
        for(int i = 0; i < size; i++){
          //Crear nuevo objeto persistente
          cenbdmDescargaCampos = new CenbdmDescargaCampos();

          //id
          cenbdmDescargaCampos.newId(header.getConn());

          //fk
          if(idDownloadMea == null){
            cenbdmDescargaCampos.setIdDescarga(cenbmDescarga.getIdDescarga());
          }else{
            cenbdmDescargaCampos.setIdDescarga(idDownloadMea.longValue());
          }

          //header
          cenbdmDescargaCampos.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
          cenbdmDescargaCampos.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));

          //Record
          fieldRead = (CenBdmDownloadMeasurementData) listaCamposRq.get(i);
          cenbdmDescargaCampos.setCodCampo(fieldRead.getCodeField());
          cenbdmDescargaCampos.setPosicion(fieldRead.getPositionField());
          // An order of 0 or less leaves Orden unset on the new row.
          if(fieldRead.getOrderField() > 0){
            cenbdmDescargaCampos.setOrden(fieldRead.getOrderField());
          }

          //INSERT
          cenbdmDescargaCampos.insert(header.getConn());
        }
      }

      //Mientras, insertar en tabla DESCARGA_GRAFICO,DESCARGA_GRAF_SUBTITULO,
      //DESCARGA_GRAF_ESCALA,DESCARGA_GRAF_SERIE
      if(typeDownload.equals(typeDownloadGrf)){

        //Record
        CenBdmDownloadMeasurementGraphData grafico = (CenBdmDownloadMeasurementGraphData) listaOpcionesGrafRq.get(0);
        //Crear nuevo objeto persistente
        cenbdmDescargaGrafico = new CenbdmDescargaGrafico();

        //id
        cenbdmDescargaGrafico.newId(header.getConn());

        //fk
        if(idDownloadMea == null){
          cenbdmDescargaGrafico.setIdDescarga(cenbmDescarga.getIdDescarga());
        }else{
          cenbdmDescargaGrafico.setIdDescarga(idDownloadMea.longValue());
        }

        //Header
        cenbdmDescargaGrafico.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
        cenbdmDescargaGrafico.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));

        //Graf
        cenbdmDescargaGrafico.setTipoGrafico(grafico.getTipoGrafico());
        cenbdmDescargaGrafico.setColorGrafico(grafico.getColorGrafico());
        cenbdmDescargaGrafico.setColorPlot(grafico.getColorPlot());
        cenbdmDescargaGrafico.setTitulo(grafico.getTextoTitulo());
        cenbdmDescargaGrafico.setOrientacion(grafico.getOrientacionTitulo());
        cenbdmDescargaGrafico.setAntialiasing(grafico.getAntialising());
        cenbdmDescargaGrafico.setCuadricula(grafico.getCuadricula());
        cenbdmDescargaGrafico.setEtiquetaDominio(grafico.getEtiquetaDominio());
        cenbdmDescargaGrafico.setColorDominio(grafico.getColorDominio());
        cenbdmDescargaGrafico.setUnidadDominio(grafico.getUnidadCuadricula());
        cenbdmDescargaGrafico.setUnidadIntervalo(grafico.getUnidadIntervalo());
        cenbdmDescargaGrafico.setFormato(grafico.getFormato());

        //INSERT
        cenbdmDescargaGrafico.insert(header.getConn());

        List listaSubtitulosRq = (List) listaOpcionesGrafRq.get(1);
        int sizeSub = listaSubtitulosRq.size();
        CenBdmDownloadMeaGraphSubtitleData subtitulo = null;

        for(int i = 0; i < sizeSub; i++){
          //Crear nuevo objeto persistente
          cenbdmDescargaGrafSubtitulo = new CenbdmDescargaGrafSubtitulo();

          //id
          cenbdmDescargaGrafSubtitulo.newId(header.getConn());

          //fk
          cenbdmDescargaGrafSubtitulo.setIdDescargaGraf(cenbdmDescargaGrafico.getIdDescargaGraf());

          //header
          cenbdmDescargaGrafSubtitulo.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
          cenbdmDescargaGrafSubtitulo.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));

          //Record
          subtitulo = (CenBdmDownloadMeaGraphSubtitleData) listaSubtitulosRq.get(i);
          cenbdmDescargaGrafSubtitulo.setTexto(subtitulo.getTexto());
          cenbdmDescargaGrafSubtitulo.setOrientacion(subtitulo.getOrientacion());
          cenbdmDescargaGrafSubtitulo.setOrden(subtitulo.getOrden());

          //INSERT
          cenbdmDescargaGrafSubtitulo.insert(header.getConn());
        }


        List listaEscalasRq = (List) listaOpcionesGrafRq.get(2);
        int sizeEsc = listaEscalasRq.size();
        CenBdmDownloadMeaGraphScaleData escala = null;

        for(int i = 0; i < sizeEsc; i++){
          //Crear nuevo objeto persistente
          cenbdmDescargaGrafEscala = new CenbdmDescargaGrafEscala();

          //id
          cenbdmDescargaGrafEscala.newId(header.getConn());

          //fk
          cenbdmDescargaGrafEscala.setIdDescargaGraf(cenbdmDescargaGrafico.getIdDescargaGraf());

          //header
          cenbdmDescargaGrafEscala.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
          cenbdmDescargaGrafEscala.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));

          //Record
          escala = (CenBdmDownloadMeaGraphScaleData) listaEscalasRq.get(i);
          cenbdmDescargaGrafEscala.setIdEscala(escala.getIdEscala());
          cenbdmDescargaGrafEscala.setEtiqueta(escala.getEtiqueta());
          cenbdmDescargaGrafEscala.setOrientacion(escala.getOrientacion());
          cenbdmDescargaGrafEscala.setTipoEscala(escala.getTipoEscala());
          cenbdmDescargaGrafEscala.setColor(escala.getColor());
          cenbdmDescargaGrafEscala.setLimite(escala.getTipoLimite());
          cenbdmDescargaGrafEscala.setLimiteInf(escala.getLimiteInferior());
          cenbdmDescargaGrafEscala.setLimiteSup(escala.getLimiteSuperior());
          cenbdmDescargaGrafEscala.setUnidad(escala.getUnidad());

          //INSERT
          cenbdmDescargaGrafEscala.insert(header.getConn());
        }


        List listaSeriesRq = (List) listaOpcionesGrafRq.get(3);
        int sizeSer = listaSeriesRq.size();
        CenBdmDownloadMeaGraphSerieData serie = null;

        for(int i = 0; i < sizeSer; i++){
          //Crear nuevo objeto persistente
          cenbdmDescargaGrafSerie = new CenbdmDescargaGrafSerie();

          //id
          cenbdmDescargaGrafSerie.newId(header.getConn());

          //fk
          cenbdmDescargaGrafSerie.setIdDescargaGraf(cenbdmDescargaGrafico.getIdDescargaGraf());

          //header
          cenbdmDescargaGrafSerie.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
          cenbdmDescargaGrafSerie.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));

          //Record
          serie = (CenBdmDownloadMeaGraphSerieData) listaSeriesRq.get(i);
          cenbdmDescargaGrafSerie.setCodMedida(serie.getIdSerie());
          cenbdmDescargaGrafSerie.setEtiqueta(serie.getEtiqueta());
          cenbdmDescargaGrafSerie.setColor(serie.getColor());
          cenbdmDescargaGrafSerie.setIdEscala(serie.getIdEscala());
          cenbdmDescargaGrafSerie.setOrden(serie.getOrden());

          //INSERT
          cenbdmDescargaGrafSerie.insert(header.getConn());
        }
      }

      //Mientras, insertar en tabla DESCARGA_INTERFASE
      //si el tipo descarga es Fichero interfase se hace esto
      if(typeDownload.equals(typeDownloadInt)){

        //Crear nuevo objeto persistente
        cenbdmDescargaInterfase = new CenbdmDescargaInterfase();

        //id
        cenbdmDescargaInterfase.newId(header.getConn());

        //fk
        if(idDownloadMea == null){
          cenbdmDescargaInterfase.setIdDescarga(cenbmDescarga.getIdDescarga());
        }else{
          cenbdmDescargaInterfase.setIdDescarga(idDownloadMea.longValue());
        }

        //header
        cenbdmDescargaInterfase.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
        cenbdmDescargaInterfase.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));

        //Record
        cenbdmDescargaInterfase.setIdInterfase(idInterface);

        //INSERT
        cenbdmDescargaInterfase.insert(header.getConn());
      }

      //Por último, insertar en tabla DESCARGA_MEDIDAS (CAJITA MEDIDAS)
      int size = listaMedidasRq.size();
      for(int i = 0; i < size; i++){
        //Crear nuevo objeto persistente
        cenbdmDescargaMedidas = new CenbdmDescargaMedidas();

        //id
        cenbdmDescargaMedidas.newId(header.getConn());

        //fk
        if(idDownloadMea == null){
          cenbdmDescargaMedidas.setIdDescarga(cenbmDescarga.getIdDescarga());
        }else{
          cenbdmDescargaMedidas.setIdDescarga(idDownloadMea.longValue());
        }

        //header
        cenbdmDescargaMedidas.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
        cenbdmDescargaMedidas.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));

        //Record
        measureData = (CenBdmDownloadMeaData) listaMedidasRq.get(i);
        cenbdmDescargaMedidas.setCodMedida(measureData.getCodeMeasure());
        cenbdmDescargaMedidas.setCodTagMedida(measureData.getCodTagMeasure());
        cenbdmDescargaMedidas.setFactorConv(measureData.getFactorConv());
        cenbdmDescargaMedidas.setOffsetAnios(measureData.getOffsetAnios());
        cenbdmDescargaMedidas.setOffsetMeses(measureData.getOffsetMeses());
        cenbdmDescargaMedidas.setOffsetDias(measureData.getOffsetDias());
        cenbdmDescargaMedidas.setOffsetHoras(measureData.getOffsetHoras());
        cenbdmDescargaMedidas.setOrden(measureData.getOrden());

        //INSERT
        cenbdmDescargaMedidas.insert(header.getConn());
      }

      // The result list always holds two Longs: index 0 is the download id and index 1 is its
      // optimistic lock read after the insert or update.
      if(idDownloadMea == null){
        idDownloadIns = new Long(cenbmDescarga.getIdDescarga());
      }else{
        idDownloadIns = new Long(idDownloadMea.longValue());
      }
      optimist = new Long(cenbmDescarga.getOptimistLock());

      //Rellena la lista de resultado
      listResult.add(idDownloadIns);
      listResult.add(optimist);

      Log.getInstance().detail("Descarga Insertada: [" + idDownloadIns + "]");

      /*
       * Para terminar en Helper validamos la operacion.
       */
      header.getConn().commit();
    } catch (SQLException e) {
      // SQL failures are reported with the ErrorWhileOperatingDatabase message, with the exception
      // text as its argument.
      Object [] errArg = { e.toString() };
      throw Exception_helper.convertToCenBusinessRuleException(
        e,
        -100,
        CEN_ERR_OPERATING_DB,
        ((CenBdiResourceBundle)bundle).getString(CEN_ERR_OPERATING_DB, errArg));
    }
    return listResult;
  }


  /**
   * Borrado de una Descarga.
   *
   * @param header : Cabecera de la petición con todos los datos de Contexto.
   * @param bundle : Fichero de idiomas
   * @param idDownloadMea : Identificador de la Descarga.
   * @throws BusinessRuleException: Excepción generada por la Lógica de Negocio
   * @throws GcgcCorruptedRegisterException: Excepción generada por un fallo de optimización en la concurrencia
   */
  public static void deleteDownload(CenRqHeaderData header, ResourceBundle bundle, Long idDownloadMea )
                                  throws BusinessRuleException, GcgcCorruptedRegisterException {

    long idDownload = 0;
    long idDownloadGraf = 0;

    try {

      //Instanciar los objetos persistentes con la cantidad de campos pasados en el RQ
      CenbdmDescarga cenbmDescarga = null;
      CenbdmDescargaCampos cenbdmDescargaCampos = new CenbdmDescargaCampos();
      CenbdmDescargaMedidas cenbdmDescargaMedidas = new CenbdmDescargaMedidas();
      CenbdmDescargaGrafico cenbdmDescargaGrafico = new CenbdmDescargaGrafico();
      CenbdmDescargaGrafSubtitulo cenbdmDescargaGrafSubtitulo = new CenbdmDescargaGrafSubtitulo();
      CenbdmDescargaGrafEscala cenbdmDescargaGrafEscala = new CenbdmDescargaGrafEscala();
      CenbdmDescargaGrafSerie cenbdmDescargaGrafSerie = new CenbdmDescargaGrafSerie();
      CenbdmDescargaInterfase cenbdmDescargaInterfase = new CenbdmDescargaInterfase();
      List listProg = null;
      List listCampos = new ArrayList(_CAPACITY);
      List listMedidas = new ArrayList(_CAPACITY);
      List listGraficos = new ArrayList(_CAPACITY);
      List listSubtitulos = new ArrayList(_CAPACITY);
      List listEscalas = new ArrayList(_CAPACITY);
      List listSeries = new ArrayList(_CAPACITY);
      List listInterface = new ArrayList(_CAPACITY);

      // Paso los valores de los Id a los long correspondientes
      idDownload = idDownloadMea.longValue();

      //Instacio los recordset involucrados
      cenbmDescarga = CenbdmDescarga.read(header.getConn(), idDownload);

      // If the download does not exist, nothing is deleted and no commit is issued.
      if(cenbmDescarga != null){
        //Comprobación del campo bloqueado
        checkBlockDonwload(cenbmDescarga, bundle);

        // Si la descarga tiene programaciones asociadas no se puede borrar
        String search = "ID_DESCARGA = " + idDownload;
        // A download that still has schedules cannot be deleted; the check runs before any child
        // row is removed.
        listProg = CenbdmDescargaProgramacion.search(header.getConn(), search, null);

        if(!listProg.isEmpty()){
          throw new CenBusinessRuleException (100, "DownloadIsScheduled",
                                              ((CenBdiResourceBundle)bundle).getString("DownloadIsScheduled"));
        }

        //INTERFASE
        listInterface = CenbdmDescargaInterfase.search(header.getConn(), search, null);
        //Comprobación de que exista alguna entrada
        if(!listInterface.isEmpty()){
          int size = listInterface.size();
          for(int i = 0; i < size; i++){
            cenbdmDescargaInterfase = (CenbdmDescargaInterfase)listInterface.get(i);

            //Borrado
            cenbdmDescargaInterfase.delete(header.getConn());

          }
        }

        //GRAFICOS
        listGraficos = CenbdmDescargaGrafico.search(header.getConn(), search, null);
        if(!listGraficos.isEmpty()){
          int size = listGraficos.size();
          for(int i = 0; i < size; i++){
            cenbdmDescargaGrafico = (CenbdmDescargaGrafico)listGraficos.get(i);
            idDownloadGraf = cenbdmDescargaGrafico.getIdDescargaGraf();
            String searchGraf = "ID_DESCARGA_GRAF = " + idDownloadGraf;

            //SUBTITULOS
            listSubtitulos = CenbdmDescargaGrafSubtitulo.search(header.getConn(), searchGraf, null);
            if(!listSubtitulos.isEmpty()){
              int sizeSub = listSubtitulos.size();
              for(int j = 0; j < sizeSub; j++){
                cenbdmDescargaGrafSubtitulo = (CenbdmDescargaGrafSubtitulo)listSubtitulos.get(j);
                //Borrado
                cenbdmDescargaGrafSubtitulo.delete(header.getConn());
              }
            }

            //ESCALAS
            listEscalas = CenbdmDescargaGrafEscala.search(header.getConn(), searchGraf, null);
            if(!listEscalas.isEmpty()){
              int sizeEsc = listEscalas.size();
              for(int j = 0; j < sizeEsc; j++){
                cenbdmDescargaGrafEscala = (CenbdmDescargaGrafEscala)listEscalas.get(j);
                //Borrado
                cenbdmDescargaGrafEscala.delete(header.getConn());
              }
            }

            //SERIES
            listSeries = CenbdmDescargaGrafSerie.search(header.getConn(), searchGraf, null);
            if(!listSeries.isEmpty()){
              int sizeSer = listSeries.size();
              for(int j = 0; j < sizeSer; j++){
                cenbdmDescargaGrafSerie = (CenbdmDescargaGrafSerie)listSeries.get(j);
                //Borrado
                cenbdmDescargaGrafSerie.delete(header.getConn());
              }
            }

            //Borrado
            cenbdmDescargaGrafico.delete(header.getConn());
          }
        }

        //CAMPOS
        listCampos = CenbdmDescargaCampos.search(header.getConn(), search, null);
        if(!listCampos.isEmpty()){
          int size = listCampos.size();
          for(int i = 0; i < size; i++){
            cenbdmDescargaCampos = (CenbdmDescargaCampos)listCampos.get(i);
            cenbdmDescargaCampos.delete(header.getConn());
          }
        }

        //MEDIDAS
        listMedidas = CenbdmDescargaMedidas.search(header.getConn(), search, null);
        if(!listMedidas.isEmpty()){
          int size = listMedidas.size();
          for(int i = 0; i < size; i++){
            cenbdmDescargaMedidas = (CenbdmDescargaMedidas)listMedidas.get(i);
            cenbdmDescargaMedidas.delete(header.getConn());
          }
        }

        cenbmDescarga.delete(header.getConn());

        Log.getInstance().detail("Descarga Borrada: [" + idDownload + "]");

        /*
         * Termina el borrado de las listas y para terminar en Helper validamos la operacion.
         */
        header.getConn().commit();
      }
    } catch (SQLException e) {
      Object [] errArg = { e.toString() };
      throw Exception_helper.convertToCenBusinessRuleException(
        e,
        -100,
        CEN_ERR_OPERATING_DB,
        ((CenBdiResourceBundle)bundle).getString(CEN_ERR_OPERATING_DB, errArg));
    }

  }


  /**
   * Pone o quita el campo bloqueado de una descarga. Recibe por parámetro el optimisLock para poder actualizar el registro.
   *
   * @param header:               Cabecera de la petición con todos los datos de Contexto.
   * @param loIdDownloadMea:      Identificador de la descarga.
   * @param szFBloqueado:         Indica si hay que poner o quitar el bloqueo
   * @param loOptimistLock        Optimistlock de la descarga para actualizar.
   *
   * @throws BusinessRuleException: Excepción generada por la Lógica de Negocio
   */
  public static void blockDownload(CenRqHeaderData header, Long loIdDownloadMea, String szFBloqueado, Long loOptimistLock)
                            throws BusinessRuleException  {
    ResourceBundle errorBundle = null;


    CenbdmDescarga pCenbmDescarga = null;

    try{

      // Bundle de errores
      errorBundle = header.getErrBundle ();

      // Buscar registro en base de datos
      pCenbmDescarga = CenbdmDescarga.read(header.getConn(), loIdDownloadMea);

      if(pCenbmDescarga != null){

        // With no requested value the flag is toggled: "S" becomes "N" and anything else,
        // including "s", becomes "S". In that case getFBloqueado must not be null.
        if(szFBloqueado == null){
          if(pCenbmDescarga.getFBloqueado().equals("S")){
            pCenbmDescarga.setFBloqueado("N");
          }else{
            pCenbmDescarga.setFBloqueado("S");
          }

        }else{
          pCenbmDescarga.setFBloqueado(szFBloqueado);
        }

        // The lock sent by the caller is written into the record before update. A
        // GcgcCorruptedRegisterException from update is reported as RegisterWasModified.
        if(loOptimistLock != null){
          pCenbmDescarga.setOptimistLock(loOptimistLock.longValue());
        }

        pCenbmDescarga.update(header.getConn());

        Log.getInstance().detail("Descarga Bloqueada: [" + pCenbmDescarga.getFBloqueado() + "]");

      }


    }catch (SQLException e) {
      Object [] errArg = { e.toString() };
      throw Exception_helper.convertToCenBusinessRuleException(
          e,
          -100,
          CEN_ERR_OPERATING_DB,
          ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB, errArg));

    }catch (GcgcCorruptedRegisterException e) {
      throw Exception_helper.convertToCenBusinessRuleException(
        e,
        -100,
        CEN_ERR_REGISTER_WAS_MODIFIED,
        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REGISTER_WAS_MODIFIED));

    }
  }


  /**
   * Creación y actualización de una programación.
   * @param header : Cabecera de la petición con todos los datos de Contexto
   * @param bundle : Fichero de idiomas
   * @param cenBdmDownloadMeaServletData: todos los datos necesarios para la programación
   *
   * @return listResult
   *
   * @throws BusinessRuleException: Excepción generada por la Lógica de Negocio
   * @throws GcgcCorruptedRegisterException: Excepción generada por un fallo de optimización en la concurrencia
   */
  public static List insertScheduleDownload (CenRqHeaderData header, ResourceBundle bundle, CenBdmDownloadMeaServletData cenBdmDownloadMeaServletData)
                              throws BusinessRuleException, GcgcCorruptedRegisterException {

    long idDownloadProg = 0;
    Long idDownloadProgIns = new Long(0);
    Long optimist = new Long(1);
    List listResult = new ArrayList (_CAPACITY);

    try {
      //Bundle de errores
      header.setErrBundle(bundle);

      //Instanciar objetos persistentes
      CenbdmDescargaProgramacion cenbdmDescargaProgramacion = new CenbdmDescargaProgramacion();

      //Comprobar si se va a hacer update o un insert
      if(cenBdmDownloadMeaServletData.getIdDesProgIsNull()){

        cenbdmDescargaProgramacion.newId(header.getConn());
        checkFileNameSchedule(header, cenBdmDownloadMeaServletData, null);

      }else{

        idDownloadProg = cenBdmDownloadMeaServletData.getIdDesProg();
        cenbdmDescargaProgramacion = CenbdmDescargaProgramacion.read(header.getConn(), idDownloadProg);

        // A schedule id that no longer exists is rejected with the DeleteDownloadMea message.
        if(cenbdmDescargaProgramacion == null){
          throw new CenBusinessRuleException (100, CEN_ERR_DELETE_DOWNLOAD_MEA,
                                              ((CenBdiResourceBundle)bundle).getString(CEN_ERR_DELETE_DOWNLOAD_MEA));
        }

        //Comprobán si necesita optimistlock
        if(!cenBdmDownloadMeaServletData.getOptimistLockIsNull()){
          //Comprobación del optimistlock
          checkOptimistLockSchedule(cenbdmDescargaProgramacion, cenBdmDownloadMeaServletData.getOptimistLock(), bundle);
        }
        checkFileNameSchedule(header, cenBdmDownloadMeaServletData, String.valueOf(idDownloadProg));
      }

      //header
      cenbdmDescargaProgramacion.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
      cenbdmDescargaProgramacion.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));

      //Record
      cenbdmDescargaProgramacion.setIdDescarga(cenBdmDownloadMeaServletData.getIdDownload());
      // Dates are copied only when present. On update a null date keeps the stored value rather
      // than clearing it.
      if(cenBdmDownloadMeaServletData.getDateStartMea() != null){
        cenbdmDescargaProgramacion.setFechaDesdeMedExtended(new java.sql.Date(cenBdmDownloadMeaServletData.getDateStartMea().getTime()));
      }
      if(cenBdmDownloadMeaServletData.getDateEndMea() != null){
        cenbdmDescargaProgramacion.setFechaHastaMedExtended(new java.sql.Date(cenBdmDownloadMeaServletData.getDateEndMea().getTime()));
      }
      if(cenBdmDownloadMeaServletData.getDateStartMod() != null){
        cenbdmDescargaProgramacion.setFechaDesdeModExtended(new java.sql.Date(cenBdmDownloadMeaServletData.getDateStartMod().getTime()));
      }
      if(cenBdmDownloadMeaServletData.getDateEndMod() != null){
        cenbdmDescargaProgramacion.setFechaHastaModExtended(new java.sql.Date(cenBdmDownloadMeaServletData.getDateEndMod().getTime()));
      }
      cenbdmDescargaProgramacion.setCodSepCampo(cenBdmDownloadMeaServletData.getSepField());
      cenbdmDescargaProgramacion.setCodSepDecimal(cenBdmDownloadMeaServletData.getSepDec());
      cenbdmDescargaProgramacion.setCodForFecha(cenBdmDownloadMeaServletData.getForFecha());
      cenbdmDescargaProgramacion.setCodSepMiles(cenBdmDownloadMeaServletData.getSepThou());
      cenbdmDescargaProgramacion.setRedondeo(cenBdmDownloadMeaServletData.getRedondeo());
      cenbdmDescargaProgramacion.setNumDecimal(cenBdmDownloadMeaServletData.getNumDec());

      cenbdmDescargaProgramacion.setTipoFichero(cenBdmDownloadMeaServletData.getTypeFile());
      // Include-header and concatenate-date are true for any non-zero value, while encryption
      // below is true only for exactly 1. For example, 2 sets the first two but not encryption.
      cenbdmDescargaProgramacion.setIncluyeHeader(cenBdmDownloadMeaServletData.getIncludeHeader() != 0);
      cenbdmDescargaProgramacion.setIdServidor(cenBdmDownloadMeaServletData.getIdServidor());
      cenbdmDescargaProgramacion.setNombreFichero(cenBdmDownloadMeaServletData.getNombreFichero());
      cenbdmDescargaProgramacion.setConcatFecha(cenBdmDownloadMeaServletData.getConcatFecha() != 0);
      cenbdmDescargaProgramacion.setEnviarFichero(cenBdmDownloadMeaServletData.getEnviarFichero());
      cenbdmDescargaProgramacion.setCorreo(cenBdmDownloadMeaServletData.getCorreo());
      cenbdmDescargaProgramacion.setCorreoNotif(cenBdmDownloadMeaServletData.getCorreoNotif());
      if(cenBdmDownloadMeaServletData.getEncripta() == 1){
        cenbdmDescargaProgramacion.setFEncripta(true);
      }else{
        cenbdmDescargaProgramacion.setFEncripta(false);
      }

      if(!cenBdmDownloadMeaServletData.getEnteDestinatarioIsNull()){
        cenbdmDescargaProgramacion.setEnteDestinatario(cenBdmDownloadMeaServletData.getEnteDestinatario());
        if(cenBdmDownloadMeaServletData.getAplicaCript() == 1){
          cenbdmDescargaProgramacion.setFAplicaCript(true);
        }else{
          cenbdmDescargaProgramacion.setFAplicaCript(false);
        }
        if(cenBdmDownloadMeaServletData.getTransformaPdf() == 1){
          cenbdmDescargaProgramacion.setFTransformPdf(true);
        }else{
          cenbdmDescargaProgramacion.setFTransformPdf(false);
        }
        // When a recipient entity is given, encryption is forced off and the notification mail is
        // cleared. This overrides the values set a few lines above, so the block must stay after
        // those setters or the override is lost.
        cenbdmDescargaProgramacion.setFEncripta(false);
        cenbdmDescargaProgramacion.setNullCorreoNotif();
      }else{
        cenbdmDescargaProgramacion.setNullEnteDestinatario();
        cenbdmDescargaProgramacion.setNullFAplicaCript();
        cenbdmDescargaProgramacion.setNullFTransformPdf();
      }

      cenbdmDescargaProgramacion.setTituloIzq(cenBdmDownloadMeaServletData.getTituloIzq());
      cenbdmDescargaProgramacion.setTituloDer(cenBdmDownloadMeaServletData.getTituloDer());
      cenbdmDescargaProgramacion.setTipoSubtitulo(cenBdmDownloadMeaServletData.getTipoSubtitulo());
      cenbdmDescargaProgramacion.setSubtitulo(cenBdmDownloadMeaServletData.getSubtitulo());
      cenbdmDescargaProgramacion.setPosSubtitulo(cenBdmDownloadMeaServletData.getPosSubtitulo());
      cenbdmDescargaProgramacion.setAncho(cenBdmDownloadMeaServletData.getAncho());
      cenbdmDescargaProgramacion.setAlto(cenBdmDownloadMeaServletData.getAlto());

      cenbdmDescargaProgramacion.setPeriodicidad(cenBdmDownloadMeaServletData.getPeriodicidad());
      cenbdmDescargaProgramacion.setPerAnual(cenBdmDownloadMeaServletData.getPerAnual());
      cenbdmDescargaProgramacion.setPerMensual(cenBdmDownloadMeaServletData.getPerMensual());
      cenbdmDescargaProgramacion.setPerSemanal(cenBdmDownloadMeaServletData.getPerSemanal());
      cenbdmDescargaProgramacion.setPerDiario(cenBdmDownloadMeaServletData.getPerDiario());


      //Desde hasta med y mod
      cenbdmDescargaProgramacion.setTipoFechaMed(cenBdmDownloadMeaServletData.getTipoFechaMed());
      cenbdmDescargaProgramacion.setTipoFechaMod(cenBdmDownloadMeaServletData.getTipoFechaMod());
      cenbdmDescargaProgramacion.setOffsetAnioDesdeMed(cenBdmDownloadMeaServletData.getOffsetAnioDesdeMed());
      cenbdmDescargaProgramacion.setOffsetMesDesdeMed(cenBdmDownloadMeaServletData.getOffsetMesDesdeMed());
      cenbdmDescargaProgramacion.setOffsetDiaDesdeMed(cenBdmDownloadMeaServletData.getOffsetDiaDesdeMed());
      cenbdmDescargaProgramacion.setOffsetHoraDesdeMed(cenBdmDownloadMeaServletData.getOffsetHoraDesdeMed());
      cenbdmDescargaProgramacion.setOffsetMinDesdeMed(cenBdmDownloadMeaServletData.getOffsetMinDesdeMed());
      cenbdmDescargaProgramacion.setTipoTruncDesdeMed(cenBdmDownloadMeaServletData.getTipoTruncDesdeMed());

      cenbdmDescargaProgramacion.setOffsetAnioHastaMed(cenBdmDownloadMeaServletData.getOffsetAnioHastaMed());
      cenbdmDescargaProgramacion.setOffsetMesHastaMed(cenBdmDownloadMeaServletData.getOffsetMesHastaMed());
      cenbdmDescargaProgramacion.setOffsetDiaHastaMed(cenBdmDownloadMeaServletData.getOffsetDiaHastaMed());
      cenbdmDescargaProgramacion.setOffsetHoraHastaMed(cenBdmDownloadMeaServletData.getOffsetHoraHastaMed());
      cenbdmDescargaProgramacion.setOffsetMinHastaMed(cenBdmDownloadMeaServletData.getOffsetMinHastaMed());
      cenbdmDescargaProgramacion.setTipoTruncHastaMed(cenBdmDownloadMeaServletData.getTipoTruncHastaMed());

      cenbdmDescargaProgramacion.setOffsetAnioDesdeMod(cenBdmDownloadMeaServletData.getOffsetAnioDesdeMod());
      cenbdmDescargaProgramacion.setOffsetMesDesdeMod(cenBdmDownloadMeaServletData.getOffsetMesDesdeMod());
      cenbdmDescargaProgramacion.setOffsetDiaDesdeMod(cenBdmDownloadMeaServletData.getOffsetDiaDesdeMod());
      cenbdmDescargaProgramacion.setOffsetHoraDesdeMod(cenBdmDownloadMeaServletData.getOffsetHoraDesdeMod());
      cenbdmDescargaProgramacion.setOffsetMinDesdeMod(cenBdmDownloadMeaServletData.getOffsetMinDesdeMod());
      cenbdmDescargaProgramacion.setTipoTruncDesdeMod(cenBdmDownloadMeaServletData.getTipoTruncDesdeMod());

      cenbdmDescargaProgramacion.setOffsetAnioHastaMod(cenBdmDownloadMeaServletData.getOffsetAnioHastaMod());
      cenbdmDescargaProgramacion.setOffsetMesHastaMod(cenBdmDownloadMeaServletData.getOffsetMesHastaMod());
      cenbdmDescargaProgramacion.setOffsetDiaHastaMod(cenBdmDownloadMeaServletData.getOffsetDiaHastaMod());
      cenbdmDescargaProgramacion.setOffsetHoraHastaMod(cenBdmDownloadMeaServletData.getOffsetHoraHastaMod());
      cenbdmDescargaProgramacion.setOffsetMinHastaMod(cenBdmDownloadMeaServletData.getOffsetMinHastaMod());
      cenbdmDescargaProgramacion.setTipoTruncHastaMod(cenBdmDownloadMeaServletData.getTipoTruncHastaMod());


      //Comprobación update o insert
      if(cenBdmDownloadMeaServletData.getIdDesProgIsNull()){
        cenbdmDescargaProgramacion.insert(header.getConn());
        idDownloadProgIns = new Long(cenbdmDescargaProgramacion.getIdDescargaProg());
      }else{
        cenbdmDescargaProgramacion.update(header.getConn());
        idDownloadProgIns = new Long(idDownloadProg);
      }

      Log.getInstance().detail("Programacion Insertada: [" + idDownloadProgIns + "]"
                              +"[" + cenBdmDownloadMeaServletData.getIdDownload() + "]");


      // The result list holds the schedule id at index 0 and its optimistic lock at index 1.
      optimist = new Long(cenbdmDescargaProgramacion.getOptimistLock());

      //Rellena la lista de resultado
      listResult.add(idDownloadProgIns);
      listResult.add(optimist);

    } catch (SQLException e) {
      Object [] errArg = { e.toString() };
      throw Exception_helper.convertToCenBusinessRuleException(
        e,
        -100,
        CEN_ERR_OPERATING_DB,
        ((CenBdiResourceBundle)bundle).getString(CEN_ERR_OPERATING_DB, errArg));
    }
    return listResult;
  }


  /**
   * Borrado de una Programación.
   *
   * @param header : Cabecera de la petición con todos los datos de Contexto.
   * @param bundle : Fichero de idiomas
   * @param idDescargaProg : Identificador de la Programación.
   * @throws BusinessRuleException: Excepción generada por la Lógica de Negocio
   * @throws GcgcCorruptedRegisterException: Excepción generada por un fallo de optimización en la concurrencia
   */
  public static void deleteScheduleDownload(CenRqHeaderData header, ResourceBundle bundle,
                                            Long idDescargaProg )
                                      throws BusinessRuleException, GcgcCorruptedRegisterException {

    // idDescargaProg must not be null; longValue is called on it directly.
    long idSchedule = 0;

    try {
      //Instanciar Recordsets
      CenbdmDescargaProgramacion cenbdmDescargaProgramacion = null;

      // Paso los valores de los Id a los long correspondientes
      idSchedule = idDescargaProg.longValue();

      //Instacio los recordset involucrados
      cenbdmDescargaProgramacion = CenbdmDescargaProgramacion.read(header.getConn(),idSchedule);

      // A missing schedule is not an error; the commit below still runs.
      if(cenbdmDescargaProgramacion != null){

        cenbdmDescargaProgramacion.delete(header.getConn());

        Log.getInstance().detail("Programacion Borrada: [" + idSchedule + "]"
                              +"["+ cenbdmDescargaProgramacion.getIdDescarga() + "]");
      }

      /*
       * Para terminar en Helper validamos la operacion.
       */
      header.getConn().commit();
    } catch (SQLException e) {
      Object [] errArg = { e.toString() };
      throw Exception_helper.convertToCenBusinessRuleException(
        e,
        -100,
        CEN_ERR_OPERATING_DB,
        ((CenBdiResourceBundle)bundle).getString(CEN_ERR_OPERATING_DB, errArg));
    }
  }


  /**
   * Activación y desactivación de una programación de descarga. Recibe por parámetro
   * el optimisLock para poder actualizar el registro.
   *
   * @param header:                Cabecera de la petición con todos los datos de Contexto.
   * @param loIdDownloadProg:      Identificador de la programación.
   * @param loFActivo:             Indica si hay que activar o desactivar la programación
   * @param loOptimistLock         Optimistlock de la descarga para actualizar.
   *
   * @throws BusinessRuleException: Excepción generada por la Lógica de Negocio
   */
  public static void activateScheduleDownload(CenRqHeaderData header, Long loIdDownloadProg, Long loFActivo,
                                              Long loOptimistLock)
                            throws BusinessRuleException  {
    ResourceBundle errorBundle = null;

    CenbdmDescargaProgramacion pCenbdmDescargaProgramacion = null;

    try{

      // Bundle de errores
      errorBundle = header.getErrBundle ();

      // Buscar registro en base de datos
      pCenbdmDescargaProgramacion = CenbdmDescargaProgramacion.read(header.getConn(), loIdDownloadProg);

      if(pCenbdmDescargaProgramacion != null){

        // With no requested value the active flag is toggled. Otherwise 0 deactivates and any
        // other value activates, for example 2 activates.
        if(loFActivo == null){
          if(pCenbdmDescargaProgramacion.getFActivo()){
            pCenbdmDescargaProgramacion.setFActivo(false);
          }else{
            pCenbdmDescargaProgramacion.setFActivo(true);
          }

        }else{
          pCenbdmDescargaProgramacion.setFActivo(loFActivo.longValue() == 0 ? false : true);
        }

        // The lock sent by the caller is written into the record before update. A
        // GcgcCorruptedRegisterException is reported as RegisterWasModified.
        if(loOptimistLock != null){
          pCenbdmDescargaProgramacion.setOptimistLock(loOptimistLock.longValue());
        }

        pCenbdmDescargaProgramacion.update(header.getConn());

        Log.getInstance().detail("Programacion Activada: [" + loIdDownloadProg + "]" +
                                 "[" + pCenbdmDescargaProgramacion.getFActivo() +"]");

      }


    }catch (SQLException e) {
      Object [] errArg = { e.toString() };
      throw Exception_helper.convertToCenBusinessRuleException(
          e,
          -100,
          CEN_ERR_OPERATING_DB,
          ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB, errArg));

    }catch (GcgcCorruptedRegisterException e) {
      throw Exception_helper.convertToCenBusinessRuleException(
        e,
        -100,
        CEN_ERR_REGISTER_WAS_MODIFIED,
        ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REGISTER_WAS_MODIFIED));

    }
  }



  /**
   * Comprueba que la descarga no esté bloqueada.
   * @param cenbdmDescarga : Recordset con el cual se recoge la lectura de Descarga
   * @param errorBundle : Bundle de errores
   * @throws CenBusinessRuleException: Excepción generada por la Lógica de Negocio
   */
  private static void checkBlockDonwload (CenbdmDescarga cenbdmDescarga, ResourceBundle errorBundle )
                               throws CenBusinessRuleException {
    // Objetos Logger
    Log logInst = null;

    logInst = Log.getInstance();

    // Si la descarga está bloqueada lanzo excepción.
    if ("S".equalsIgnoreCase(cenbdmDescarga.getFBloqueado())){
      // Truco para mostrar el mensaje traducido al Log.
      logInst.error ("Error [" +
                    ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_BLOCKED_DOWNLOAD) +
                    "]");
      throw new CenBusinessRuleException (100, CEN_ERR_BLOCKED_DOWNLOAD,
                                          ((CenBdiResourceBundle)errorBundle).getString (CEN_ERR_BLOCKED_DOWNLOAD));
    }
  }


  /**
   * Comprueba que no me llega con optimistlock distinto lo que tengo en BDD, salgo por excepción.
   * @param cenbmDescarga : Recordset con el cual se recoge la lectura de Descarga
   * @param lOptimistLock : Optimistlock a modificar.
   * @param errorBundle : Bundle de errores
   * @throws BusinessRuleException: Excepción generada por la Lógica de Negocio
   */
  private static void checkOptimistLockDonwload (CenbdmDescarga cenbmDescarga, long lOptimistLock,
                                                 ResourceBundle errorBundle )
                                        throws BusinessRuleException {

    // Objetos Logger
    Log logInst = null;

    logInst = Log.getInstance();

    // The locks must be exactly equal. A value lower or higher than the stored one is rejected the
    // same way.
    if (lOptimistLock != cenbmDescarga.getOptimistLock()) {
      // Truco para mostrar el mensaje traducido al Log.
      logInst.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                    "]: Error [" +
                    ((CenBdiResourceBundle)errorBundle).getString (CEN_ERR_REGISTER_WAS_MODIFIED) +
                    "]");

      throw new BusinessRuleException (((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REGISTER_WAS_MODIFIED),
                                       100);
    }
  }


  /**
   * Comprueba que no exista otra programación con el mismo nombre de fichero para el mismo
   * servidor o ente destinatario; si existe, salgo por excepción.
   * @param header : Cabecera de la petición con todos los datos de Contexto
   * @param cenBdmDownloadMeaServletData : valores para la programación
   * @param szIdDescargaProg : puede ser null, si es update hay que pasar el valor para obviar
   * la comprobación con ese id
   * @throws CenBusinessRuleException: Excepción generada por la Lógica de Negocio
   * @throws SQLException: Excepción generada por la base de datos
   */
  private static void checkFileNameSchedule (CenRqHeaderData header, CenBdmDownloadMeaServletData cenBdmDownloadMeaServletData,
                                             String szIdDescargaProg)
                                      throws CenBusinessRuleException, SQLException {

    List lstCenbdmDescargaProgramacion = null;
    StringBuffer sbWhere = new StringBuffer();
    // True when a server or a recipient entity scopes the uniqueness of the file name.
    boolean bSchedTypeNotAllowDupFNames = true;

    // No validar nombre de fichero si es un envío a lista de correo
    if((cenBdmDownloadMeaServletData.getCorreo() == null)&&
        (!cenBdmDownloadMeaServletData.getIdServidorIsNull())&&
        (cenBdmDownloadMeaServletData.getIdServidor() != 0)) {
      sbWhere.append("ID_SERVIDOR = ");
      sbWhere.append(cenBdmDownloadMeaServletData.getIdServidor());
    }
    else if((cenBdmDownloadMeaServletData.getCorreo() == null)&&
          (!cenBdmDownloadMeaServletData.getEnteDestinatarioIsNull())&&
          (!"".equals(cenBdmDownloadMeaServletData.getEnteDestinatario()))){

        sbWhere.append("ENTE_DESTINATARIO = '");
        sbWhere.append(escapeSql(cenBdmDownloadMeaServletData.getEnteDestinatario()));
        sbWhere.append("' ");
    }
    else {
        bSchedTypeNotAllowDupFNames = false;
    }

    // Example of the built filter: "ID_SERVIDOR = 7 AND NOMBRE_FICHERO = 'a''b.txt' AND
    // ID_DESCARGA_PROG <> 12". The leading space of " AND" joins it to either branch.
    if (bSchedTypeNotAllowDupFNames) {
      sbWhere.append(" AND NOMBRE_FICHERO = '");
      sbWhere.append (escapeSql(cenBdmDownloadMeaServletData.getNombreFichero()));
      sbWhere.append("' ");

      // On update the schedule's own id is excluded, so keeping its current file name does not
      // count as a duplicate. On insert nothing is excluded.
      if(szIdDescargaProg != null){
        sbWhere.append (" AND ID_DESCARGA_PROG <> ");
        sbWhere.append (szIdDescargaProg);
      }

      lstCenbdmDescargaProgramacion = CenbdmDescargaProgramacion.search(header.getConn(), sbWhere.toString(), null);

      if(!lstCenbdmDescargaProgramacion.isEmpty()){
        throw new CenBusinessRuleException (100, CEN_ERR_EXISTS_FILE,
                                            ((CenBdiResourceBundle)header.getErrBundle()).getString(CEN_ERR_EXISTS_FILE));
      }
    }
  }


  /**
   * Comprueba que no me llega con optimistlock distinto lo que tengo en BDD, salgo por excepción.
   * @param cenbdmDescargaProgramacion: Recordset con el cual se recoge la lectura de la Programación
   * @param lOptimistLock: Optimistlock a modificar.
   * @param errorBundle: Bundle de errores
   * @throws BusinessRuleException: Excepción generada por la Lógica de Negocio
   */
  private static void checkOptimistLockSchedule (CenbdmDescargaProgramacion cenbdmDescargaProgramacion, long lOptimistLock,
                                                 ResourceBundle errorBundle )
                                          throws BusinessRuleException {

    // Objetos Logger
    Log logInst = null;

    logInst = Log.getInstance();

    // The locks must be exactly equal. Any difference from the stored value rejects the request
    // before the schedule is changed.
    if (lOptimistLock != cenbdmDescargaProgramacion.getOptimistLock()) {
      // Truco para mostrar el mensaje traducido al Log.
      logInst.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                    "]: Error [" +
                    ((CenBdiResourceBundle)errorBundle).getString (CEN_ERR_REGISTER_WAS_MODIFIED) +
                    "]");

      throw new BusinessRuleException (((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_REGISTER_WAS_MODIFIED),
                                       100);
    }
  }


  /**
   * Duplica las comillas simples de un valor para usarlo dentro de un literal SQL.
   * @param value : valor a escapar (null se trata como "null")
   * @return valor escapado
   */
  private static String escapeSql (String value) {
    // Doubles each single quote so the value fits inside a '...' literal, for example O'Neil
    // becomes O''Neil. A null value becomes the text "null".
    return String.valueOf(value).replace("'", "''");
  }
}
