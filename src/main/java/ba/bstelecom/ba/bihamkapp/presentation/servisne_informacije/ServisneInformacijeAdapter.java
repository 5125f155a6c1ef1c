/*
 * Array adapter that renders each ServisnaInformacija as a row showing its title and a fixed arrow
 * image, using the row layout and view ids supplied by the caller.
 */
package ba.bstelecom.ba.bihamkapp.presentation.servisne_informacije;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ba.bstelecom.ba.bihamkapp.R;

import java.util.List;

public class ServisneInformacijeAdapter extends ArrayAdapter {

	Activity context;
	int layoutId;
	int textId;
	int imageId;
	List<ServisnaInformacija> wsServInfoLista;

	ServisneInformacijeAdapter(Activity context, int layoutId, int textId, int imageId, List<ServisnaInformacija> wsServInfoLista) {
		super(context, layoutId, wsServInfoLista);
		this.context = context;
		this.layoutId = layoutId;
		this.textId = textId;
		this.imageId = imageId;
		this.wsServInfoLista = wsServInfoLista;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View listarticleView = null;
		listarticleView = context.getLayoutInflater().inflate(layoutId, null);
		TextView textView = (TextView) listarticleView.findViewById(textId);
		textView.setText(wsServInfoLista.get(position).getTitle());
		System.out.println("zemlja = " + wsServInfoLista.get(position).getTitle());
		ImageView imageView = (ImageView) listarticleView.findViewById(imageId);
		imageView.setImageResource(R.drawable.arrow);
		return listarticleView;
	}
}
