/*
 * Describes an insert-transaction request as nested exchange structures and gives typed read
 * access to it. __CenmanInsertTransation__ is the root and registers two children: one Transation
 * header and one LineaTrans block, which in turn holds repeatable Linea entries. Each structure
 * appends its definitions in its constructor, and its getters read back by a fixed offset from the
 * index that the append call returned. Every exists method turns a null value or an InvalidRequest
 * into false. The two date getters of Linea convert through CenBdiTimeZoneHelper using the user of
 * a per-thread Session, so writeSession must run on the calling thread before they are read.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Declares the two top-level parts of the request, a single header and a block of lines. Each has
 * an exists check that answers false instead of throwing.
 */
public interface ICenmanInsertTransationRequest extends Request,IValidable {
   public Transation getTransation() throws InvalidRequest;
   public boolean existsTransation();
   /**
    * Unlike the header, this block wraps a list of lines; LineaTrans supplies the count and index
    * accessors for them.
    */
   public LineaTrans getLineaTrans() throws InvalidRequest;
   public boolean existsLineaTrans();
   /**
    * Root structure named CenmanInsertTransation. It holds the header and the line block as its
    * two complex children, in that order, and the public constructor makes it neither repeatable
    * nor mandatory.
    */
   public static class __CenmanInsertTransation__ extends ExchangeStructure3 {
      /**
       * Index of the first child appended by the constructor. getTransation adds 0 and
       * getLineaTrans adds 1, so the order of astrComplexDefinitions must match those offsets.
       */
      private int nInitialComplexDefinition;
      /**
       * One Session per thread, shared by every instance. The date getters in Linea read the user
       * id from the session that writeSession stored for the current thread, so a session with a
       * user must be written on that thread before those getters are called.
       */
      private static final ThreadLocal<Session> THREAD_SESSION=new ThreadLocal<Session>(){
      	// A thread sees a fresh Session from here until writeSession replaces it. After that the
      	// thread keeps the written session until another call sets a new one, which carries over
      	// between uses of a pooled thread.
      	protected Session initialValue(){ return new Session();}
      };
      /**
       * Builds the definitions only and installs no arranger; the public no-argument constructor
       * delegates here and then writes the arranger.
       */
      protected __CenmanInsertTransation__(String strName,boolean bRepeatable,boolean bMandatory) {
         super(strName,bRepeatable,bMandatory);
         ExchangeStructure astrComplexDefinitions[] = { 
             new Transation()
              ,new LineaTrans()
         };
         // Keeps the start position that appendComplexDefinitions returns, so the offsets used by
         // the getters stay relative to wherever this batch was placed.
         this.nInitialComplexDefinition=this.appendComplexDefinitions(astrComplexDefinitions);
      }
      /**
       * Public entry point: delegates to build the definitions and then attaches a
       * StructureArrangerNudeImpl2 for this instance, so the arranger is written after the
       * definitions exist.
       */
      public __CenmanInsertTransation__() { this("CenmanInsertTransation",false,false); writeArranger(new StructureArrangerNudeImpl2(this)); }

	   /**
	    * Stores the session for the current thread only, but through the static THREAD_SESSION. It
	    * therefore replaces the session seen on that thread by every instance, including the date
	    * getters in Linea that read THREAD_SESSION directly.
	    */
	   void writeSession(Session session){
		  __CenmanInsertTransation__.THREAD_SESSION.set(session);
	   }
	   /**
	    * Returns the session for the current thread; without an earlier writeSession on that
	    * thread, this is the Session created by initialValue.
	    */
	   Session readSession(){
		  return __CenmanInsertTransation__.THREAD_SESSION.get();
	   }

      /**
       * Reads instance 0 of the first child structure. The header is single, so there is no count
       * or index parameter.
       */
      public Transation getTransation() throws InvalidRequest {
         return (Transation)(Transation) this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(0);
      }
      /**
       * Returns false both when the header is absent and when reading it raises InvalidRequest, so
       * the two cases look the same to callers.
       */
      public boolean existsTransation() {try { return this.getTransation()!=null; }catch(InvalidRequest ex) { return false; }}
      /**
       * Same pattern as getTransation, at offset 1, the second entry of astrComplexDefinitions.
       */
      public LineaTrans getLineaTrans() throws InvalidRequest {
         return (LineaTrans)(LineaTrans) this.readFinalStructureForRead(this.nInitialComplexDefinition+1).readInstance(0);
      }
      public boolean existsLineaTrans() {try { return this.getLineaTrans()!=null; }catch(InvalidRequest ex) { return false; }}
   };
   /**
    * Request header: a flat list of String and Long fields with no child structures.
    */
   public static class Transation extends ExchangeStructure3 {
      /**
       * Start index returned by appendSimpleDefinitions. Each getter adds its position in
       * astrSimpleDefinitions, from 0 for tipo_transaccion to 17 for id_usuario_ingen_mobile.
       */
      private int nInitialSimpleDefinition;
      /**
       * Builds the definitions only; the public constructor delegates here with the name
       * Transation and then adds the arranger.
       */
      protected Transation(String strName,boolean bRepeatable,boolean bMandatory) {
         super(strName,bRepeatable,bMandatory);
         ExchangeVariable astrSimpleDefinitions[] = { 
              new ExchangeVariable_String("tipo_transaccion","Tipo de la transaccion",true)
              ,new ExchangeVariable_String("alm_origen","Almacen Origen")
              ,new ExchangeVariable_String("divisa","Divisa",true)
              ,new ExchangeVariable_String("alm_destino","Almacen destino")
              ,new ExchangeVariable_String("orden_control","Orden Control",true)
              ,new ExchangeVariable_String("estado","Estado de la transaccion",true)
              ,new ExchangeVariable_Long("ano","Año actual",true)
              ,new ExchangeVariable_Long("periodo","Periodo Actual. Mes",true)
              ,new ExchangeVariable_String("num_reserva","Numero reserva")
              ,new ExchangeVariable_Long("id_ot","id de la OT")
              ,new ExchangeVariable_String("recepcion","Recepcion")
              ,new ExchangeVariable_String("salida","salida")
              ,new ExchangeVariable_String("pedido_material","Pedido Material")
              ,new ExchangeVariable_String("proveedor","Proveedor")
              ,new ExchangeVariable_String("requerimiento","Requerimiento")
              ,new ExchangeVariable_String("devolucion","Devolucion")
              ,new ExchangeVariable_String("prioridad","Prioridad")
              ,new ExchangeVariable_Long("id_usuario_ingen_mobile","Id usuario Ingen Mobile")
         };
         // The getters depend on this order. Inserting an entry in the middle shifts every later
         // offset; for example, getPrioridad at offset 16 would then read whichever field had
         // moved into that slot.
         this.nInitialSimpleDefinition=this.appendSimpleDefinitions(astrSimpleDefinitions);
      }
      public Transation() { this("Transation",false,false); writeArranger(new StructureArrangerNudeImpl2(this)); }

      /**
       * The cast to String must agree with the ExchangeVariable_String declared at offset 0. The
       * Long getters at offsets 6, 7, 9 and 17 likewise pair with ExchangeVariable_Long entries.
       */
      public String getTipoTransaccion() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false); }
      public boolean existsTipoTransaccion() {try { return this.getTipoTransaccion()!=null; }catch(InvalidRequest ex) { return false; }}

      public String getAlmOrigen() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false); }
      public boolean existsAlmOrigen() {try { return this.getAlmOrigen()!=null; }catch(InvalidRequest ex) { return false; }}

      public String getDivisa() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2],false); }
      public boolean existsDivisa() {try { return this.getDivisa()!=null; }catch(InvalidRequest ex) { return false; }}

      public String getAlmDestino() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3],false); }
      public boolean existsAlmDestino() {try { return this.getAlmDestino()!=null; }catch(InvalidRequest ex) { return false; }}

      public String getOrdenControl() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4],false); }
      public boolean existsOrdenControl() {try { return this.getOrdenControl()!=null; }catch(InvalidRequest ex) { return false; }}

      public String getEstado() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+5],false); }
      public boolean existsEstado() {try { return this.getEstado()!=null; }catch(InvalidRequest ex) { return false; }}

      /**
       * ano and periodo come back as Long objects, so null is possible and must be checked before
       * unboxing; existsAno and existsPeriodo report it as false.
       */
      public Long getAno() throws InvalidRequest { return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+6],false); }
      public boolean existsAno() {try { return this.getAno()!=null; }catch(InvalidRequest ex) { return false; }}

      public Long getPeriodo() throws InvalidRequest { return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+7],false); }
      public boolean existsPeriodo() {try { return this.getPeriodo()!=null; }catch(InvalidRequest ex) { return false; }}

      public String getNumReserva() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+8],false); }
      public boolean existsNumReserva() {try { return this.getNumReserva()!=null; }catch(InvalidRequest ex) { return false; }}

      /**
       * id_ot sits at offset 9 between two String fields, so its cast to Long differs from its
       * neighbours; keep the two in step when editing.
       */
      public Long getIdOt() throws InvalidRequest { return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+9],false); }
      public boolean existsIdOt() {try { return this.getIdOt()!=null; }catch(InvalidRequest ex) { return false; }}

      public String getRecepcion() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+10],false); }
      public boolean existsRecepcion() {try { return this.getRecepcion()!=null; }catch(InvalidRequest ex) { return false; }}

      public String getSalida() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+11],false); }
      public boolean existsSalida() {try { return this.getSalida()!=null; }catch(InvalidRequest ex) { return false; }}

      public String getPedidoMaterial() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+12],false); }
      public boolean existsPedidoMaterial() {try { return this.getPedidoMaterial()!=null; }catch(InvalidRequest ex) { return false; }}

      public String getProveedor() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+13],false); }
      public boolean existsProveedor() {try { return this.getProveedor()!=null; }catch(InvalidRequest ex) { return false; }}

      public String getRequerimiento() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+14],false); }
      public boolean existsRequerimiento() {try { return this.getRequerimiento()!=null; }catch(InvalidRequest ex) { return false; }}

      public String getDevolucion() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+15],false); }
      public boolean existsDevolucion() {try { return this.getDevolucion()!=null; }catch(InvalidRequest ex) { return false; }}

      public String getPrioridad() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+16],false); }
      public boolean existsPrioridad() {try { return this.getPrioridad()!=null; }catch(InvalidRequest ex) { return false; }}

      /**
       * Last header field, at offset 17; a field added after it would take offset 18.
       */
      public Long getIdUsuarioIngenMobile() throws InvalidRequest { return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+17],false); }
      public boolean existsIdUsuarioIngenMobile() {try { return this.getIdUsuarioIngenMobile()!=null; }catch(InvalidRequest ex) { return false; }}
   };
   /**
    * Container for the lines: a single structure whose only child is the repeatable Linea
    * definition.
    */
   public static class LineaTrans extends ExchangeStructure3 {
      /**
       * Start index of that single child; all three line accessors add 0 to it.
       */
      private int nInitialComplexDefinition;
      protected LineaTrans(String strName,boolean bRepeatable,boolean bMandatory) {
         super(strName,bRepeatable,bMandatory);
         ExchangeStructure astrComplexDefinitions[] = { 
             new Linea()
         };
         this.nInitialComplexDefinition=this.appendComplexDefinitions(astrComplexDefinitions);
      }
      public LineaTrans() { this("LineaTrans",false,false); writeArranger(new StructureArrangerNudeImpl2(this)); }

      /**
       * Number of Linea instances held by the child structure. getLinea takes n from 0 to this
       * count minus 1, so three lines give the indexes 0, 1 and 2.
       */
      public int getLineaCount() throws InvalidRequest {
         return this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstanceCount();
      }
      public Linea getLinea(int n) throws InvalidRequest {
         // Reads the n-th instance of the same child structure that getLineaCount counts.
         return (Linea)(Linea) this.readFinalStructureForRead(this.nInitialComplexDefinition+0).readInstance(n);
      }
      /**
       * Uses the count instead of a null check, unlike the single-instance exists methods. It is
       * false for zero lines or when reading the count throws InvalidRequest.
       */
      public boolean existsLinea() {try { return this.getLineaCount()>0; }catch(InvalidRequest ex) { return false; }}
      /**
       * One line of the transaction. The public constructor marks it repeatable, which is what
       * lets LineaTrans hold several of them.
       */
      public static class Linea extends ExchangeStructure3 {
         /**
          * Start index for the line fields; the getters add offsets 0 to 18 in the order of
          * astrSimpleDefinitions.
          */
         private int nInitialSimpleDefinition;
         protected Linea(String strName,boolean bRepeatable,boolean bMandatory) {
            super(strName,bRepeatable,bMandatory);
            ExchangeVariable astrSimpleDefinitions[] = { 
                 new ExchangeVariable_Long("num_linea","numero de la linea",true)
                 ,new ExchangeVariable_Long("id_linea_trans","id de la linea")
                 ,new ExchangeVariable_Long("id_rpto","id del repuesto")
                 ,new ExchangeVariable_String("cod_rpto","Código del repuesto",true)
                 ,new ExchangeVariable_String("ubicacion_origen","Ubicación origen")
                 ,new ExchangeVariable_String("estado_origen","Estado origen")
                 ,new ExchangeVariable_String("zona_destino","Zona Destino")
                 ,new ExchangeVariable_String("ubicacion_destino","Ubicación Destino")
                 ,new ExchangeVariable_String("estado_destino","Estado destino")
                 ,new ExchangeVariable_Double("cantidad","Cantidad",true)
                 ,new ExchangeVariable_Double("cantidad_disponible","Cantidad Disponible")
                 ,new ExchangeVariable_Double("stock","Stock")
                 ,new ExchangeVariable_Double("importe_uni","Importe Unitario")
                 ,new ExchangeVariable_Double("importe_total","Importe total")
                 ,new ExchangeVariable_String("lugar","Lugar")
                 ,new ExchangeVariable_DateTime("fecha","Fecha")
                 ,new ExchangeVariable_String("observaciones","Observaciones")
                 ,new ExchangeVariable_String("estado_padre","Estado de la Transaccion de la que depende")
                 ,new ExchangeVariable_DateTime("fecha_necesidad","Fecha necesidad")
            };
            // The order here fixes the offsets. fecha at 15 and fecha_necesidad at 18 are the only
            // DateTime entries, and they are the two whose getters go through the time zone
            // conversion.
            this.nInitialSimpleDefinition=this.appendSimpleDefinitions(astrSimpleDefinitions);
         }
         /**
          * The name is lowercase linea, unlike the other structures. The second argument, true,
          * makes it repeatable, and the third leaves it not mandatory.
          */
         public Linea() { this("linea",true,false); writeArranger(new StructureArrangerNudeImpl2(this)); }

         public Long getNumLinea() throws InvalidRequest { return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0],false); }
         public boolean existsNumLinea() {try { return this.getNumLinea()!=null; }catch(InvalidRequest ex) { return false; }}

         public Long getIdLineaTrans() throws InvalidRequest { return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1],false); }
         public boolean existsIdLineaTrans() {try { return this.getIdLineaTrans()!=null; }catch(InvalidRequest ex) { return false; }}

         public Long getIdRpto() throws InvalidRequest { return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+2],false); }
         public boolean existsIdRpto() {try { return this.getIdRpto()!=null; }catch(InvalidRequest ex) { return false; }}

         public String getCodRpto() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+3],false); }
         public boolean existsCodRpto() {try { return this.getCodRpto()!=null; }catch(InvalidRequest ex) { return false; }}

         public String getUbicacionOrigen() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+4],false); }
         public boolean existsUbicacionOrigen() {try { return this.getUbicacionOrigen()!=null; }catch(InvalidRequest ex) { return false; }}

         public String getEstadoOrigen() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+5],false); }
         public boolean existsEstadoOrigen() {try { return this.getEstadoOrigen()!=null; }catch(InvalidRequest ex) { return false; }}

         public String getZonaDestino() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+6],false); }
         public boolean existsZonaDestino() {try { return this.getZonaDestino()!=null; }catch(InvalidRequest ex) { return false; }}

         public String getUbicacionDestino() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+7],false); }
         public boolean existsUbicacionDestino() {try { return this.getUbicacionDestino()!=null; }catch(InvalidRequest ex) { return false; }}

         public String getEstadoDestino() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+8],false); }
         public boolean existsEstadoDestino() {try { return this.getEstadoDestino()!=null; }catch(InvalidRequest ex) { return false; }}

         /**
          * Quantities and amounts come back as Double at offsets 9 through 13; each of their casts
          * must stay paired with an ExchangeVariable_Double.
          */
         public Double getCantidad() throws InvalidRequest { return (Double)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+9],false); }
         public boolean existsCantidad() {try { return this.getCantidad()!=null; }catch(InvalidRequest ex) { return false; }}

         public Double getCantidadDisponible() throws InvalidRequest { return (Double)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+10],false); }
         public boolean existsCantidadDisponible() {try { return this.getCantidadDisponible()!=null; }catch(InvalidRequest ex) { return false; }}

         public Double getStock() throws InvalidRequest { return (Double)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+11],false); }
         public boolean existsStock() {try { return this.getStock()!=null; }catch(InvalidRequest ex) { return false; }}

         public Double getImporteUni() throws InvalidRequest { return (Double)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+12],false); }
         public boolean existsImporteUni() {try { return this.getImporteUni()!=null; }catch(InvalidRequest ex) { return false; }}

         public Double getImporteTotal() throws InvalidRequest { return (Double)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+13],false); }
         public boolean existsImporteTotal() {try { return this.getImporteTotal()!=null; }catch(InvalidRequest ex) { return false; }}

         public String getLugar() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+14],false); }
         public boolean existsLugar() {try { return this.getLugar()!=null; }catch(InvalidRequest ex) { return false; }}

         /**
          * The raw value goes through convertToServerDate with the id of the user in the session
          * written on the current thread. The result therefore depends on that thread's session.
          */
         public Date getFecha() throws InvalidRequest { return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+15],false),__CenmanInsertTransation__.THREAD_SESSION.get().getUser().getId()); }
         /**
          * Calls the converting getter, so it depends on the thread session too. Only
          * InvalidRequest is turned into false; any other exception from the session lookup or the
          * conversion reaches the caller.
          */
         public boolean existsFecha() {try { return this.getFecha()!=null; }catch(InvalidRequest ex) { return false; }}

         public String getObservaciones() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+16],false); }
         public boolean existsObservaciones() {try { return this.getObservaciones()!=null; }catch(InvalidRequest ex) { return false; }}

         public String getEstadoPadre() throws InvalidRequest { return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+17],false); }
         public boolean existsEstadoPadre() {try { return this.getEstadoPadre()!=null; }catch(InvalidRequest ex) { return false; }}

         /**
          * Uses the same conversion as getFecha, with the same per-thread session user.
          */
         public Date getFechaNecesidad() throws InvalidRequest { return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+18],false),__CenmanInsertTransation__.THREAD_SESSION.get().getUser().getId()); }
         /**
          * Behaves like existsFecha, but for offset 18.
          */
         public boolean existsFechaNecesidad() {try { return this.getFechaNecesidad()!=null; }catch(InvalidRequest ex) { return false; }}
      };
   };
};
