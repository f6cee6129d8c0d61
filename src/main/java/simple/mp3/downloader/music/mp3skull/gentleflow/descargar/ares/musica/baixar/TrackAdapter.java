package simple.mp3.downloader.music.mp3skull.gentleflow.descargar.ares.musica.baixar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Builds one row per entry of main.dataparse. The row count is read live from that list, so any
 * change to it must be followed by notifyDataSetChanged on the main thread.
 */
class TrackAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept as the activity itself rather than a copy of its list, so rows appended to dataparse
     * show up once notifyDataSetChanged is called.
     */
    private paradisemusica3 main;

    TrackAdapter(paradisemusica3 main){
        this.main = main;
    }

    @Override
    public int getCount() {
        return main.dataparse.size();
    }

    /**
     * Returns the position itself, not the Track entry, so callers must look the row up
     * in main.dataparse.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the position and not the track when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolderItem holder = new ViewHolderItem();

        // A fresh row is inflated only when there is no recycled view to reuse. A recycled row
        // brings back its holder through the tag, so the holder built above is thrown away in that
        // case.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) main.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so layout params set on the root of paradisemusica15
            // are not applied.
            convertView = inflater.inflate(R.layout.paradisemusica15, null);
            holder.title = convertView.findViewById(R.id.name);
            holder.info = convertView.findViewById(R.id.like);
            holder.duration = convertView.findViewById(R.id.i1);
            holder.likes_count = convertView.findViewById(R.id.i2);
            holder.playback_count = convertView.findViewById(R.id.i3);
            holder.original_content_size = convertView.findViewById(R.id.i4);
            holder.artwork_url = convertView.findViewById(R.id.imgs);
            // stream_url and artwork_url go into TextViews as well. The item click listener in
            // paradisemusica3 reads the stream URL back from the R.id.code view.
            holder.stream_url = convertView.findViewById(R.id.code);
            holder.ImageList = convertView.findViewById(R.id.imageView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolderItem) convertView.getTag();
        }

//**********************************konversi durasi and size***********************************************************************

        String dur = main.dataparse.get(position).duration;
        // Parse string to a long
        long time = Long.parseLong(dur);

        // outputnya 00:50
        SimpleDateFormat durationFormat = new SimpleDateFormat(time < 3600000 ? "mm:ss" : "H:mm:ss");
        // Duration is in milliseconds and is formatted as a time since the epoch. UTC keeps the
        // local offset out of the result. "mm" is minute-of-hour, so a track of an hour or more
        // gets its hours too: 3,725,000 ms shows as 1:02:05. A value that is not a plain integer
        // throws NumberFormatException here.
        durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Under 3,600,000 ms the format is mm:ss, so 50,000 ms shows as 00:50 and 3,599,000 ms as
        // 59:59. H is hour of day, so 25 hours (90,000,000 ms) wraps round to 1:00:00.
        String data = durationFormat.format(new Date(time));

        // kita buat kalkulasi size data

        String sizes=main.dataparse.get(position).original_content_size;

        // Size is in bytes. Dividing by 1048576 (1024 × 1024) gives MiB, for example 5,767,168 /
        // 1,048,576 = 5.5. A non-numeric value throws NumberFormatException.
        Double  value1 = Double.valueOf(sizes);
        Double value2 = Double.valueOf("1048576");

        // DecimalFormat("##.##") keeps at most two decimals, rounding half-even, and drops
        // trailing zeros, so 5.5 stays 5.5. The decimal separator follows the default locale, so
        // it can print 5,5.
        double calculatedValue = value1/value2;

        // outputnya 5,5mb
        String Mb = new DecimalFormat("##.##").format(calculatedValue);

//**********************************************************************************************************************************************

        holder.title.setText(main.dataparse.get(position).title);
        // These rows always get text, so a recycled row never keeps the URLs of the entry it
        // showed before.
        holder.artwork_url.setText(main.dataparse.get(position).artwork_url);
        holder.stream_url.setText(main.dataparse.get(position).stream_url);
        holder.duration.setText ("Duration: "+data);
        holder.likes_count.setText("Like : "+main.dataparse.get(position).likes_count);
        holder.playback_count.setText("Play : "+main.dataparse.get(position).playback_count);
        holder.original_content_size.setText ("Size : "+Mb+" MB");

        // The artwork is loaded every time, so a recycled ImageView is pointed at the current
        // row's URL. Each load is passed through a CircleTransform transformation.
        Picasso.with(main)
                .load(main.dataparse.get(position).artwork_url)
                .transform(new CircleTransform())
                .into(holder.ImageList);

        return convertView;
    }

    /**
     * Caches the child views of one row so that findViewById runs only when a row is inflated.
     */
    private static class ViewHolderItem {
        TextView title;
        ImageView ImageList;
        TextView info;
        TextView stream_url;
        TextView artwork_url;
        TextView duration;
        TextView likes_count;
        TextView playback_count;
        TextView original_content_size;
    }
}
