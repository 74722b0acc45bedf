/*
 * Reads and writes the string as record 1 of the named store, opening and closing the store on
 * every call, so no handle is held between calls.
 */
package PrivoNo;

/* Keeps one string in the MIDP record store of the given name. */
final class RecordStore{

    static String read(String name) {
        try {
            javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore(name, false);
            try {
                // The store is opened without being created, so a store never written throws and
                // reads as the empty string, as does a store with no records.
                return store.getNumRecords() == 0 ? "" : new String(store.getRecord(1));
            } finally {
                store.closeRecordStore();
            }
        } catch(Exception ex) {
            return "";
        }
    }

    static void write(String name, String value) {
        try {
            javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore(name, true);
            try {
                byte[] data = value.getBytes();
                // The first write adds the record, and later writes overwrite record 1 in place.
                if(store.getNumRecords() == 0)
                    store.addRecord(data, 0, data.length);
                else
                    store.setRecord(1, data, 0, data.length);
            } finally {
                store.closeRecordStore();
            }
        } catch(Exception ex) {
            // A failed write is only printed, so the caller cannot tell the value was not saved.
            System.out.println(ex.toString());
        }
    }
}
