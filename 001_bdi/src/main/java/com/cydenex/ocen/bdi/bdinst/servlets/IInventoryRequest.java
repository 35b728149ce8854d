/*
 * Reads an inventory request as a tree of exchange structures. An inventory root holds three
 * blocks: a general block of 37 string fields, a technical block with a modification date and a
 * repeatable list of name/value registers, and a list block whose repeatable registers describe
 * characteristics. Each structure appends its definitions in its constructor and keeps the start
 * index that the append returns. Every getter reads at that index plus a fixed offset, so
 * definition order and offsets must change together. Each exists method wraps its getter and turns
 * InvalidRequest into false. The modification date alone depends on the session state that
 * __Inventory__ keeps per thread.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.Session;

/**
 * The get methods may throw InvalidRequest, while the exists methods report presence as a plain
 * boolean. Callers that only need to branch can use the exists form and skip the exception
 * handling.
 */
public interface IInventoryRequest extends isf.servlets.Request, isf.servlets.IValidable {

   /**
    * In __Inventory__ this is instance 0 of the first complex definition. Calling it before a
    * request has been read depends on how the structure reacts, which this interface does not
    * define.
    */
   DataGeneral getDataGeneral() throws isf.servlets.InvalidRequest;
   public boolean existsDataGeneral();




   /**
    * Flat, non-repeatable block in which every value is declared as ExchangeVariable_String.
    * Dates, ids, flags and lock values all come back as text, so any parsing and its failure cases
    * belong to the caller.
    */
   public static class DataGeneral extends isf.servlets.ExchangeStructure3 {

      /**
       * Start index of this block's entries in the inherited fields array, taken from
       * appendFields. The getters add offsets 0 through 36 to it.
       */
      private int nInitialField;

      /**
       * This protected path appends the fields but installs no arranger. A subclass that uses it
       * directly gets no arranger unless it writes one itself.
       */
      protected DataGeneral(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);

         // This local array shadows the inherited fields member only inside the constructor; the
         // getters read the inherited one. The getters' offsets follow this order:
         // caract_observation is offset 0 and type_element is offset 36. Inserting an entry
         // anywhere but the end would move every later getter onto the wrong field.
         isf.servlets.ExchangeVariable[] fields={
             new isf.servlets.ExchangeVariable_String("caract_observation", "observacion de las caracteristicas")
            ,new isf.servlets.ExchangeVariable_String("class_element", "clase del elemento")
            ,new isf.servlets.ExchangeVariable_String("cod_bars", "codigo de barras")
            ,new isf.servlets.ExchangeVariable_String("cod_company", "codigo de la empresa")
            ,new isf.servlets.ExchangeVariable_String("cod_funtional", "codigo del  hueco funcional")
            ,new isf.servlets.ExchangeVariable_String("cod_inventory", "codigo de inventario")
            ,new isf.servlets.ExchangeVariable_String("cod_manufacturer", "codigo del fabricante")
            ,new isf.servlets.ExchangeVariable_String("consolidate", "indica si se consolida el material en el \u00e1rbol de la bdi")
            ,new isf.servlets.ExchangeVariable_String("date_manufacture", "fecha de fabricacion")
            ,new isf.servlets.ExchangeVariable_String("date_service", "fecha de puesta en servicio")
            ,new isf.servlets.ExchangeVariable_String("des_manufacturer", "descripcion del fabricante")
            ,new isf.servlets.ExchangeVariable_String("especial_pos", "ubicacion especial")
            ,new isf.servlets.ExchangeVariable_String("funtional_parent", "codigo del hueco funcional del padre")
            ,new isf.servlets.ExchangeVariable_String("id_funtional", "identificador secuencial del hueco")
            ,new isf.servlets.ExchangeVariable_String("id_inventory", "identificador secuencial de inventario")
            ,new isf.servlets.ExchangeVariable_String("id_sap", "id_sap")
            ,new isf.servlets.ExchangeVariable_String("item", "item del inventario")
            ,new isf.servlets.ExchangeVariable_String("item_f", "item del hueco funcional")
            ,new isf.servlets.ExchangeVariable_String("level", "nivel del padre")
            ,new isf.servlets.ExchangeVariable_String("mark", "marca del inventario")
            ,new isf.servlets.ExchangeVariable_String("model", "modelo del inventario")
            ,new isf.servlets.ExchangeVariable_String("modify", "si se han modificado las caracteristicas generales")
            ,new isf.servlets.ExchangeVariable_String("name_funtional", "nombre del hueco funcional")
            ,new isf.servlets.ExchangeVariable_String("name_inventory", "nombre del inventario")
            ,new isf.servlets.ExchangeVariable_String("num_serie", "numero serie")
            ,new isf.servlets.ExchangeVariable_String("observations", "observaciones")
            ,new isf.servlets.ExchangeVariable_String("optimist_lock_funtional", "optimist lock del hueco")
            ,new isf.servlets.ExchangeVariable_String("optimist_lock_inventory", "optimist lock del inventario")
            ,new isf.servlets.ExchangeVariable_String("position", "situacion")
            ,new isf.servlets.ExchangeVariable_String("state_active_funtional", "campo de estado activo del hueco")
            ,new isf.servlets.ExchangeVariable_String("state_active_inventory", "campo de estado activo del inventario")
            ,new isf.servlets.ExchangeVariable_String("state_available_funtional", "campo de estado de disponibilidad del hueco")
            ,new isf.servlets.ExchangeVariable_String("state_delete_funtional", "campo de estado borrado del hueco")
            ,new isf.servlets.ExchangeVariable_String("state_delete_inventory", "campo de estado borrado del inventario")
            ,new isf.servlets.ExchangeVariable_String("state_raised_inventory", "campo de estado levantado del inventario")
            ,new isf.servlets.ExchangeVariable_String("type", "tipo de alta")
            ,new isf.servlets.ExchangeVariable_String("type_element", "tipo de elemento")
         };
         // The getters treat the returned value as the position of the first entry of this array.
         // With 37 entries they reach from nInitialField to nInitialField+36.
         nInitialField=appendFields(fields);
      }

      /**
       * Passes the name DataGeneral, with repeatable and mandatory both false. Only after the
       * fields exist is the arranger created, and it is handed this fully defined structure.
       */
      public DataGeneral() {
         this("DataGeneral", false, false);
         writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }


      /**
       * Offset 0. An InvalidRequest from the read reaches the caller here; only
       * existsCaractObservation turns it into false.
       */
      public String getCaractObservation() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+0], false);
      }
      /**
       * True only when the read succeeds and yields non-null, so an empty string counts as
       * present. InvalidRequest gives false, but any other exception, such as a failed cast, still
       * propagates.
       */
      public boolean existsCaractObservation() {
         try {
            return getCaractObservation()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getClassElement() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+1], false);
      }
      public boolean existsClassElement() {
         try {
            return getClassElement()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getCodBars() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+2], false);
      }
      public boolean existsCodBars() {
         try {
            return getCodBars()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      /**
       * Offset 3, the fourth entry of the constructor array. The company code is returned exactly
       * as read.
       */
      public String getCodCompany() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+3], false);
      }
      public boolean existsCodCompany() {
         try {
            return getCodCompany()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getCodFuntional() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+4], false);
      }
      public boolean existsCodFuntional() {
         try {
            return getCodFuntional()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getCodInventory() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+5], false);
      }
      public boolean existsCodInventory() {
         try {
            return getCodInventory()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getCodManufacturer() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+6], false);
      }
      public boolean existsCodManufacturer() {
         try {
            return getCodManufacturer()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      /**
       * Offset 7. The flag comes back as raw text; nothing here maps it to a boolean.
       */
      public String getConsolidate() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+7], false);
      }
      public boolean existsConsolidate() {
         try {
            return getConsolidate()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      /**
       * Offset 8. Unlike DataTechnical's modification date, this date is an unconverted String,
       * with no session or time zone step.
       */
      public String getDateManufacture() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+8], false);
      }
      public boolean existsDateManufacture() {
         try {
            return getDateManufacture()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getDateService() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+9], false);
      }
      public boolean existsDateService() {
         try {
            return getDateService()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getDesManufacturer() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+10], false);
      }
      public boolean existsDesManufacturer() {
         try {
            return getDesManufacturer()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getEspecialPos() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+11], false);
      }
      public boolean existsEspecialPos() {
         try {
            return getEspecialPos()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      /**
       * Offset 12. The parent code is returned as text; no lookup of the parent happens in this
       * block.
       */
      public String getFuntionalParent() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+12], false);
      }
      public boolean existsFuntionalParent() {
         try {
            return getFuntionalParent()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getIdFuntional() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+13], false);
      }
      public boolean existsIdFuntional() {
         try {
            return getIdFuntional()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      /**
       * Offset 14. The sequence id is a String here, so a non-numeric value passes through
       * unchanged until the caller parses it.
       */
      public String getIdInventory() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+14], false);
      }
      public boolean existsIdInventory() {
         try {
            return getIdInventory()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getIdSap() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+15], false);
      }
      public boolean existsIdSap() {
         try {
            return getIdSap()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getItem() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+16], false);
      }
      public boolean existsItem() {
         try {
            return getItem()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getItemF() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+17], false);
      }
      public boolean existsItemF() {
         try {
            return getItemF()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getLevel() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+18], false);
      }
      public boolean existsLevel() {
         try {
            return getLevel()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getMark() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+19], false);
      }
      public boolean existsMark() {
         try {
            return getMark()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getModel() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+20], false);
      }
      public boolean existsModel() {
         try {
            return getModel()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      /**
       * Offset 21. The modification marker is raw text and is independent of DataTechnical's
       * modification date.
       */
      public String getModify() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+21], false);
      }
      public boolean existsModify() {
         try {
            return getModify()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getNameFuntional() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+22], false);
      }
      public boolean existsNameFuntional() {
         try {
            return getNameFuntional()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getNameInventory() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+23], false);
      }
      public boolean existsNameInventory() {
         try {
            return getNameInventory()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getNumSerie() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+24], false);
      }
      public boolean existsNumSerie() {
         try {
            return getNumSerie()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getObservations() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+25], false);
      }
      public boolean existsObservations() {
         try {
            return getObservations()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      /**
       * Offset 26. The lock value is returned unchanged; no comparison against stored data happens
       * in this block.
       */
      public String getOptimistLockFuntional() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+26], false);
      }
      public boolean existsOptimistLockFuntional() {
         try {
            return getOptimistLockFuntional()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      /**
       * Offset 27, right after the functional lock. Swapping these two entries in the constructor
       * array would silently exchange the values these getters return.
       */
      public String getOptimistLockInventory() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+27], false);
      }
      public boolean existsOptimistLockInventory() {
         try {
            return getOptimistLockInventory()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getPosition() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+28], false);
      }
      public boolean existsPosition() {
         try {
            return getPosition()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      /**
       * Offset 29, the first of six state fields that run from offset 29 to 34 in constructor
       * order.
       */
      public String getStateActiveFuntional() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+29], false);
      }
      public boolean existsStateActiveFuntional() {
         try {
            return getStateActiveFuntional()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getStateActiveInventory() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+30], false);
      }
      public boolean existsStateActiveInventory() {
         try {
            return getStateActiveInventory()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getStateAvailableFuntional() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+31], false);
      }
      public boolean existsStateAvailableFuntional() {
         try {
            return getStateAvailableFuntional()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getStateDeleteFuntional() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+32], false);
      }
      public boolean existsStateDeleteFuntional() {
         try {
            return getStateDeleteFuntional()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getStateDeleteInventory() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+33], false);
      }
      public boolean existsStateDeleteInventory() {
         try {
            return getStateDeleteInventory()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      public String getStateRaisedInventory() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+34], false);
      }
      public boolean existsStateRaisedInventory() {
         try {
            return getStateRaisedInventory()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      /**
       * Offset 35. The type is a String, so an unknown value is not rejected here.
       */
      public String getType() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+35], false);
      }
      public boolean existsType() {
         try {
            return getType()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      /**
       * Offset 36, the last of the 37 entries. A field appended after type_element would take
       * offset 37.
       */
      public String getTypeElement() throws isf.servlets.InvalidRequest {
         return (String)readFieldValue(fields[nInitialField+36], false);
      }
      /**
       * Same pattern as the other exists methods: a non-null read gives true, InvalidRequest gives
       * false.
       */
      public boolean existsTypeElement() {
         try {
            return getTypeElement()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

   }

   /**
    * In __Inventory__ this is instance 0 of the second complex definition, at offset 1.
    */
   DataTechnical getDataTechnical() throws isf.servlets.InvalidRequest;
   public boolean existsDataTechnical();




   /**
    * Mixes one simple definition, the modification date, with one repeatable complex definition,
    * the register. The two kinds are appended to separate lists, so each has its own start index
    * and its own offset 0.
    */
   public static class DataTechnical extends isf.servlets.ExchangeStructure3 {

      protected DataTechnical(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);

         // Simple offset 0 is read by getModificationDate. It is the only DateTime variable in the
         // whole request; every other value is declared as a string.
         isf.servlets.ExchangeVariable[] simpleDefinitions={
             new isf.servlets.ExchangeVariable_DateTime("modification_date", "", true)
         };
         // Start index for simple definitions. It is unrelated to nInitialComplexDefinition, even
         // though both are offset from 0.
         nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);

         // The Register created here defines the repeatable child at complex offset 0, which
         // getRegisterCount and getRegister address.
         isf.servlets.ExchangeStructure[] complexDefinitions={
             new Register()
         };
         nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
      }


      /**
       * Only offset 0 is read from this start index, by getModificationDate.
       */
      private int nInitialSimpleDefinition;
      /**
       * Only offset 0 is read from this start index, by the register getters.
       */
      private int nInitialComplexDefinition;

      /**
       * Uses the name DataTechnical, not repeatable and not mandatory, and installs the arranger
       * after both definition lists are complete.
       */
      public DataTechnical() {
         this("DataTechnical", false, false);
         writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }


      /**
       * Delegates to the complex definition at offset 0. existsRegister treats a count of 0 as
       * absent.
       */
      public int getRegisterCount() throws isf.servlets.InvalidRequest {
         return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
      }
      /**
       * n refers to the instances counted by getRegisterCount, so callers should keep it between 0
       * and count-1. With three registers, getRegister(2) returns the last one.
       */
      public Register getRegister(int n) throws isf.servlets.InvalidRequest {
         return (Register)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
      }
      /**
       * False both when the count is 0 and when reading the count throws InvalidRequest. A
       * positive count gives true.
       */
      public boolean existsRegister() {
         try {
            return getRegisterCount()>0;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      /**
      * Modification date converted to server time for the user of the current session.
      */
      public java.util.Date getModificationDate() throws isf.servlets.InvalidRequest {
         // The raw value is read first and then passed to the time zone helper together with the
         // id of the user held in the session written by the current thread, or the static
         // __Inventory__.SESSION if none was. This getter works only after
         // that session has a user. A runtime failure in the session lookup or in the conversion
         // is not an InvalidRequest, so existsModificationDate does not catch it and it reaches
         // the caller.
         return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false), __Inventory__.currentSession().getUser().getId());
      }
      /**
       * Unlike the sibling exists methods, this runs the session lookup and the time zone
       * conversion just to test presence. Its answer therefore depends on the same session state
       * as the getter.
       */
      public boolean existsModificationDate() {
         try {
            return getModificationDate()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }


      /**
       * Repeated name/value pair. It shares the name register with List.Register but has only two
       * fields, so the two classes map the same field names to different offsets.
       */
      public static class Register extends isf.servlets.ExchangeStructure3 {

         private int nInitialField;

         /**
          * As in the other structures, this protected path appends the fields but installs no
          * arranger.
          */
         protected Register(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // nom_character is offset 0 and value is offset 1. Reordering these entries would swap
            // the results of the two getters.
            isf.servlets.ExchangeVariable[] fields={
                new isf.servlets.ExchangeVariable_String("nom_character", "id de la tabla tipo resto")
               ,new isf.servlets.ExchangeVariable_String("value", "valor de la caracteristica")
            };
            nInitialField=appendFields(fields);
         }

         /**
          * Passes repeatable true, unlike the enclosing blocks, which pass false. The mandatory
          * flag stays false.
          */
         public Register() {
            this("register", true, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
         }


         /**
          * Offset 0 here, whereas the same field name sits at offset 3 in List.Register.
          */
         public String getNomCharacter() throws isf.servlets.InvalidRequest {
            return (String)readFieldValue(fields[nInitialField+0], false);
         }
         public boolean existsNomCharacter() {
            try {
               return getNomCharacter()!=null;
            }
            catch(isf.servlets.InvalidRequest x) {
               return false;
            }
         }

         /**
          * Offset 1 here, whereas value sits at offset 8 in List.Register.
          */
         public String getValue() throws isf.servlets.InvalidRequest {
            return (String)readFieldValue(fields[nInitialField+1], false);
         }
         public boolean existsValue() {
            try {
               return getValue()!=null;
            }
            catch(isf.servlets.InvalidRequest x) {
               return false;
            }
         }

      }

   }

   /**
    * In __Inventory__ this is instance 0 of the third complex definition, at offset 2.
    */
   List getList() throws isf.servlets.InvalidRequest;
   public boolean existsList();


   /**
    * Non-repeatable container whose only content is a repeatable register of characteristic
    * definitions. Unlike DataTechnical, it has no simple values of its own, so it keeps only a
    * complex start index.
    */
   public static class List extends isf.servlets.ExchangeStructure3 {

      protected List(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);

         // The single entry puts List.Register at complex offset 0, which the register getters
         // read.
         isf.servlets.ExchangeStructure[] complexDefinitions={
             new Register()
         };
         nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
      }


      /**
       * Start index of the complex definitions; only offset 0 is used.
       */
      private int nInitialComplexDefinition;

      /**
       * Structure name list, not repeatable and not mandatory. The arranger is installed after the
       * register definition is appended.
       */
      public List() {
         this("list", false, false);
         writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }


      /**
       * Same delegation as DataTechnical.getRegisterCount, but here the count refers to
       * List.Register instances.
       */
      public int getRegisterCount() throws isf.servlets.InvalidRequest {
         return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
      }
      /**
       * The cast is to List.Register, not DataTechnical.Register; the two nested classes share a
       * simple name. Callers should keep n between 0 and getRegisterCount()-1.
       */
      public Register getRegister(int n) throws isf.servlets.InvalidRequest {
         return (Register)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(n);
      }
      /**
       * False when there are no registers or when counting throws InvalidRequest. Any positive
       * count gives true.
       */
      public boolean existsRegister() {
         try {
            return getRegisterCount()>0;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }


      /**
       * Eleven string fields describing one characteristic, including its limits and flags.
       * Offsets 0 to 10 follow the array order in the constructor.
       */
      public static class Register extends isf.servlets.ExchangeStructure3 {

         private int nInitialField;

         protected Register(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // decimal is offset 0 and value_min is offset 10. A new field added at the end would
            // take offset 11.
            isf.servlets.ExchangeVariable[] fields={
                new isf.servlets.ExchangeVariable_String("decimal", "numero de decimales")
               ,new isf.servlets.ExchangeVariable_String("decode", "si se trata de una caracteristica   codificada")
               ,new isf.servlets.ExchangeVariable_String("des_character", "descripcion de la caracteristica")
               ,new isf.servlets.ExchangeVariable_String("nom_character", "nombre de la caracteristica")
               ,new isf.servlets.ExchangeVariable_String("num_character", "codigo de la caracteristica")
               ,new isf.servlets.ExchangeVariable_String("obligatory", "si el campo es obligatorio")
               ,new isf.servlets.ExchangeVariable_String("size", "tamano de la caracteristica")
               ,new isf.servlets.ExchangeVariable_String("type_character", "tipo de la caracteristica")
               ,new isf.servlets.ExchangeVariable_String("value", "valor de la caracteristica")
               ,new isf.servlets.ExchangeVariable_String("value_max", "valor maximo")
               ,new isf.servlets.ExchangeVariable_String("value_min", "valor minimo")
            };
            // The getters treat the returned value as the position of decimal.
            nInitialField=appendFields(fields);
         }

         /**
          * Passes repeatable true with the name register, the same name DataTechnical.Register
          * uses.
          */
         public Register() {
            this("register", true, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
         }


         /**
          * Offset 0. Even this numeric attribute comes back as text, so parsing it is the caller's
          * job.
          */
         public String getDecimal() throws isf.servlets.InvalidRequest {
            return (String)readFieldValue(fields[nInitialField+0], false);
         }
         public boolean existsDecimal() {
            try {
               return getDecimal()!=null;
            }
            catch(isf.servlets.InvalidRequest x) {
               return false;
            }
         }

         /**
          * Offset 1. This flag is returned as raw text, with no boolean conversion.
          */
         public String getDecode() throws isf.servlets.InvalidRequest {
            return (String)readFieldValue(fields[nInitialField+1], false);
         }
         public boolean existsDecode() {
            try {
               return getDecode()!=null;
            }
            catch(isf.servlets.InvalidRequest x) {
               return false;
            }
         }

         public String getDesCharacter() throws isf.servlets.InvalidRequest {
            return (String)readFieldValue(fields[nInitialField+2], false);
         }
         public boolean existsDesCharacter() {
            try {
               return getDesCharacter()!=null;
            }
            catch(isf.servlets.InvalidRequest x) {
               return false;
            }
         }

         /**
          * Offset 3. The same field name is at offset 0 in DataTechnical.Register, so code moved
          * between the two classes must not reuse offsets.
          */
         public String getNomCharacter() throws isf.servlets.InvalidRequest {
            return (String)readFieldValue(fields[nInitialField+3], false);
         }
         public boolean existsNomCharacter() {
            try {
               return getNomCharacter()!=null;
            }
            catch(isf.servlets.InvalidRequest x) {
               return false;
            }
         }

         /**
          * Offset 4. The code is returned as text, with any leading zeros kept as read.
          */
         public String getNumCharacter() throws isf.servlets.InvalidRequest {
            return (String)readFieldValue(fields[nInitialField+4], false);
         }
         public boolean existsNumCharacter() {
            try {
               return getNumCharacter()!=null;
            }
            catch(isf.servlets.InvalidRequest x) {
               return false;
            }
         }

         /**
          * Offset 5. Nothing in this structure enforces the obligatory flag; it is only read.
          */
         public String getObligatory() throws isf.servlets.InvalidRequest {
            return (String)readFieldValue(fields[nInitialField+5], false);
         }
         public boolean existsObligatory() {
            try {
               return getObligatory()!=null;
            }
            catch(isf.servlets.InvalidRequest x) {
               return false;
            }
         }

         /**
          * Offset 6. The size is a String, and no length check against value happens here.
          */
         public String getSize() throws isf.servlets.InvalidRequest {
            return (String)readFieldValue(fields[nInitialField+6], false);
         }
         public boolean existsSize() {
            try {
               return getSize()!=null;
            }
            catch(isf.servlets.InvalidRequest x) {
               return false;
            }
         }

         public String getTypeCharacter() throws isf.servlets.InvalidRequest {
            return (String)readFieldValue(fields[nInitialField+7], false);
         }
         public boolean existsTypeCharacter() {
            try {
               return getTypeCharacter()!=null;
            }
            catch(isf.servlets.InvalidRequest x) {
               return false;
            }
         }

         /**
          * Offset 8, compared with offset 1 for the field of the same name in
          * DataTechnical.Register.
          */
         public String getValue() throws isf.servlets.InvalidRequest {
            return (String)readFieldValue(fields[nInitialField+8], false);
         }
         public boolean existsValue() {
            try {
               return getValue()!=null;
            }
            catch(isf.servlets.InvalidRequest x) {
               return false;
            }
         }

         /**
          * Offset 9. No check here ensures that value_min does not exceed value_max.
          */
         public String getValueMax() throws isf.servlets.InvalidRequest {
            return (String)readFieldValue(fields[nInitialField+9], false);
         }
         public boolean existsValueMax() {
            try {
               return getValueMax()!=null;
            }
            catch(isf.servlets.InvalidRequest x) {
               return false;
            }
         }

         /**
          * Offset 10, the last of the eleven entries.
          */
         public String getValueMin() throws isf.servlets.InvalidRequest {
            return (String)readFieldValue(fields[nInitialField+10], false);
         }
         public boolean existsValueMin() {
            try {
               return getValueMin()!=null;
            }
            catch(isf.servlets.InvalidRequest x) {
               return false;
            }
         }

      }

   }


   /**
    * Root structure named inventory that holds the three blocks and the session state. Its getters
    * mirror the interface's three get/exists pairs.
    */
   public static class __Inventory__ extends isf.servlets.ExchangeStructure3 {
      /**
       * SESSION is static, so every __Inventory__ instance sees the same object. DataTechnical
       * reads the session written by the current thread instead. The anonymous subclass overrides initialValue so
       * that each call returns a new Session rather than a shared one.
       */
      static Session SESSION=new Session() {
         protected Session initialValue() {
            return new Session();
         }
      };

      /**
       * Per-thread slot written only by writeSession. Without an initialValue override, a thread
       * that never called writeSession reads null here.
       */
      private static final ThreadLocal<Session> THREAD_SESSION=new ThreadLocal<Session>();

      /**
       * Prefers the session the current thread wrote. Otherwise it falls back to the static
       * SESSION, which holds whatever writeSession last stored from any thread, or the initial
       * anonymous Session if writeSession never ran. It is private, yet DataTechnical can call it
       * because both classes are nested in the same interface.
       */
      private static Session currentSession() {
         Session session=THREAD_SESSION.get();
         return session!=null ? session : SESSION;
      }

      /**
       * Appends the blocks in a fixed order: DataGeneral at offset 0, DataTechnical at 1 and List
       * at 2. The three getters below rely on that order.
       */
      protected __Inventory__(String strName, boolean bRepeatable, boolean bMandatory) {
         super(strName, bRepeatable, bMandatory);
         isf.servlets.ExchangeStructure[] complexDefinitions={
             new DataGeneral()
            ,new DataTechnical()
            ,new List()
         };
         // The getters add 0, 1 or 2 to this start index.
         nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
      }


      /**
       * Start index of the three block definitions.
       */
      private int nInitialComplexDefinition;

      /**
       * Structure name inventory, not repeatable and not mandatory. The arranger is installed
       * after the three blocks are appended.
       */
      public __Inventory__() {
         this("inventory", false, false);
         writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
      }

      /**
       * This replaces the static SESSION for all instances, not just this one, and also records
       * the session for the current thread, which is what getModificationDate uses.
       */
      void writeSession(Session session) {
         // The thread slot is set before the static field. After this call the current thread
         // keeps using this session even if another thread later replaces SESSION.
         THREAD_SESSION.set(session);
         SESSION=session;
      }
      /**
       * Returns the same session that getModificationDate uses for the current thread.
       */
      Session readSession() {
         // Thread sessions are never cleared in this class, so a thread keeps whatever it last
         // wrote.
         return currentSession();
      }

      /**
       * Instance 0 of complex offset 0. An InvalidRequest from the read propagates to the caller.
       */
      public DataGeneral getDataGeneral() throws isf.servlets.InvalidRequest {
         return (DataGeneral)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
      }
      /**
       * False on InvalidRequest or a null instance; any other exception still propagates.
       */
      public boolean existsDataGeneral() {
         try {
            return getDataGeneral()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }


      /**
       * Instance 0 of complex offset 1. The returned block's getModificationDate depends on the
       * session state held in this class.
       */
      public DataTechnical getDataTechnical() throws isf.servlets.InvalidRequest {
         return (DataTechnical)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
      }
      public boolean existsDataTechnical() {
         try {
            return getDataTechnical()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

      /**
       * Instance 0 of complex offset 2. The returned List may itself have zero registers, which
       * existsRegister reports as false.
       */
      public List getList() throws isf.servlets.InvalidRequest {
         return (List)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0);
      }
      public boolean existsList() {
         try {
            return getList()!=null;
         }
         catch(isf.servlets.InvalidRequest x) {
            return false;
         }
      }

   }

}
