/*
 * Fetches the clips for a location from a MediaStore and shows each as a row of timestamp, length
 * and size. The table model keeps each clip's name in a parallel array so a selected row can be
 * mapped back to its video name.
 */
import java.sql.Timestamp;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import rowc.MediaStore;
import rowc.MediaStorePackage.ClipsHolder;
import rowc.VideoClip;

public class VideoTable extends JTable
{
   private boolean editable = false;
   private VideoTableModel model = new VideoTableModel(this);

   public VideoTable()
   {
      super();
      this.setModel(model);
      // Column 0 holds the full timestamp string, so it is made wider than the others.
      this.getColumnModel().getColumn(0).setPreferredWidth(250);
   }
   
   public String getVideoName(int row) {
       return model.getVideoName(row);
   }

   /**
    * Populates table with data retrieved from MediaStore implementation
    * 
    * 
    */
   public void populateVideoTable(String location, Object mediaStore)
   {
      System.out.println("Getting new data for location: " + location);
      
      // When the store is missing, this is null and the model returns early, so the rows already
      // shown stay in place.
      VideoClip[] newVideos = this.getVideoClips(location, mediaStore);
      
      model.populateVideoTable(newVideos);
      
   }
 
   private VideoClip[] getVideoClips(String location, Object mediaStore)
   {
      if (mediaStore == null)
      {
         System.out.println("mediaStore is null... can't access videos.");
         return null;
      }
          
      ClipsHolder clipsHolder = new ClipsHolder();
      
      // The local servant is called directly; any other object is cast to the MediaStore
      // reference. Both calls fill clipsHolder.value as an out parameter.
      if (mediaStore instanceof MediaStoreImpl)
         ((MediaStoreImpl)mediaStore).getAllVideoDetails(location, clipsHolder);
      else
         ((MediaStore)mediaStore).getAllVideoDetails(location, clipsHolder);
                
      return clipsHolder.value;
   }
  
   
   static class VideoTableModel extends AbstractTableModel
   {
      final String[] columnNames;
      private Object[][] data;
      private String[] videoNames;
      private final VideoTable videoTable;
      
      VideoTableModel(VideoTable vt)
      { 
         super();
         videoTable = vt;
         columnNames = new String[] { "Timestamp", "Length", "Size" };
         // An empty array makes getRowCount return 0 until the first populateVideoTable call;
         // videoNames is set only by that call.
         data = new Object[0][]; // stores table contents

      }

      /**
       * Fills the table with data from the given VideoClip[] array
       * 
       * @param clips
       *           data to populate the table with
       */
      public void populateVideoTable(VideoClip[] clips)
      {
         if (clips == null) return;
         
         // Both arrays are rebuilt from the same clips[i], so row i of the table and videoNames[i]
         // always refer to the same clip.
         data = new Object[clips.length][columnNames.length];
         videoNames = new String[clips.length];
   
         for (int i = 0; i < clips.length; i++)
         {
           
            videoNames[i] = clips[i].name;
            data[i][0] = new Timestamp(clips[i].timeStamp).toString();
            data[i][1] = new Integer(clips[i].length);
            data[i][2] = new Integer(clips[i].size);
         }
         // Tells listeners that everything changed, so the JTable reads the new row count.
         super.fireTableDataChanged();
      }
      
      public String getVideoName(int row) {
               return videoNames[row];
      }

      public int getColumnCount()
      {
         return columnNames.length;
      }

      public int getRowCount()
      {
         return data.length;
      }

      public String getColumnName(int col)
      {
         return columnNames[col];
      }

      public Object getValueAt(int row, int col)
      {
         return data[row][col];
      }

      public boolean isCellEditable(int row, int col)
      {
         return videoTable.editable;
      }

      public void setValueAt(Object value, int row, int col)
      {
         if (value instanceof Integer)
         {
            data[row][col] = value;
            fireTableCellUpdated(row, col);
         } else
         {
            try
            {
               // Empty text is stored as 0, and "42" becomes Integer 42. Text such as "12a" fails
               // to parse, shows the dialog and leaves the cell unchanged.
               if (value.toString().length() == 0) value = "0";
               data[row][col] = new Integer(value.toString());
               fireTableCellUpdated(row, col);
            } catch (NumberFormatException nfe)
            {
               JOptionPane.showMessageDialog(videoTable, "You may only enter integer values.");
            }

         }
      }

   }
}
