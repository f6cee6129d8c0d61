/*
 * Plain holder for one search result, with every field kept as unparsed text.
 */
package simple.mp3.downloader.music.mp3skull.gentleflow.descargar.ares.musica.baixar;

class Track {
	String title;
    String stream_url;
    String artwork_url;
    String duration;
    String likes_count;
    String playback_count;
    String original_content_size;
}
