/*
 * Wraps a remote MediaService, bound from MyMediaService, so callers can drive playback without
 * handling binding or RemoteException themselves. The constructor builds the ServiceConnection,
 * and bind() starts an asynchronous bind. onServiceConnected converts the binder into the service
 * field and notifies the ConnectionListener. Forwarding methods check that field first and return
 * a default (false, 0, null or an empty list) when it is null, or log the stack trace and return
 * that default when the remote call fails. setCallback is the exception: it rethrows remote
 * failures. Set the listener before binding so the connect event reaches it.
 */
package app.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import com.ralviLia.MainApplication;
import com.ralviLia.aidl.AudioPlayItem;
import com.ralviLia.service.MyMediaService;

import app.util.Logger;

import app.base.PlaybackInterface;

import listener.ConnectionListener;

import media.MediaCallback;
import media.MediaService;

import java.util.ArrayList;
import java.util.List;

public class MediaServiceProxy implements PlaybackInterface
{

    /**
     * Null until onServiceConnected runs and again after unbind(); while null, every forwarding
     * method does nothing or returns its default.
     */
    public MediaService service;
    /**
     * Built once in createConnection; the same instance is passed to bindService and
     * unbindService, which Android requires to match the binding.
     */
    public ServiceConnection connection;
    public Context context;

    public ConnectionListener listener;
    /**
     * Written by the connection callbacks and by unbind(); bind() and unbind() read it to decide
     * whether to short-circuit.
     */
    public boolean connected = false;
    public static MediaServiceProxy instance;

    public MediaServiceProxy()
    {
        this.context = MainApplication.getContext();
        // Setting context and connection here lets bind() be called straight after construction.
        this.createConnection();
    }

    public void setCallback(MediaCallback callback)
    {
        // With no bound service the callback is dropped, not queued, so register it again once
        // onConnected has fired.
        if (this.service == null)
        {
            return;
        }
        try
        {
            this.service.registerCallback(callback);
        }
        catch (RemoteException e)
        {
            // Unlike the other methods, a remote failure here reaches the caller as an unchecked
            // exception.
            throw new RuntimeException(e);
        }
    }

    public void setListener(ConnectionListener listener)
    {
        this.listener = listener;
    }


    public void setPlayMode(int playMode)
    {
        if (service != null)
        {
            try
            {
                service.setPlayMode(playMode);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void setSpeed(float speed)
    {
        if (service!=null) {
            try {
                service.setSpeed(speed);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void setSpeedWithTag(float speed, String tag)
    {
        if (service!=null) {
            try {
                // Speed and tag go together in one configure call instead of through setSpeed.
                service.configure(speed,tag);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    public boolean stopPlayback()
    {
        if (service != null)
        {
            try
            {
                // Returns the service's answer; false means unbound, failed, or a false reply, and
                // the caller cannot tell these apart.
                return service.stop();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void updateNotification(Bitmap bitmap, String title, String content, boolean play)
    {
        if (service == null)
        {
            return;
        }
        try
        {
            service.updateNotification(bitmap, title, content, play);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }

    public boolean isConnected()
    {
        return this.connected;
    }

    public void addItem(AudioPlayItem item)
    {
        if (service != null)
        {
            try
            {
                service.addItem(item);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

    public boolean isPlaying()
    {
        if (service != null)
        {
            try
            {
                return service.isPlaying();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void setLooping(boolean loop)
    {
        if (service != null)
        {
            try
            {
                service.setLooping(loop);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

    public boolean pausePlayback()
    {
        if (service != null)
        {
            try
            {
                return service.pause();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void next()
    {
        if (service != null)
        {
            try
            {
                service.playNext();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void start()
    {
        if (service == null)
        {
            return;
        }
        try
        {
            service.resume();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }

    public void bind()
    {

        // When already connected and a listener exists, the existing service is handed to
        // onConnected again instead of rebinding; with no listener the code falls through and
        // calls bindService again.
        if (this.connected&&this.listener!=null)
        {
            this.listener.onConnected(this.service);
            return;
        }

        if (this.context != null)
        {
            Intent intent = new Intent(this.context, MyMediaService.class);
            // BIND_AUTO_CREATE creates the service if needed; binding is asynchronous, so service
            // stays null until onServiceConnected, and calls made right after bind() do nothing.
            this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
        }
    }


    public void unbind()
    {
        // When not connected and a listener is set, only onDisconnected is sent and nothing is
        // unbound.
        if (!this.connected&&this.listener !=null)
        {
            this.listener.onDisconnected(this.service);
            return;
        }
        if (this.context != null)
        {
            // Unbinds, stops the service, then clears connected and service, so later calls become
            // no-ops and ensureBound() will bind again.
            this.context.unbindService(this.connection);
            this.context.stopService(new Intent(this.context, MyMediaService.class));
            this.connected = false;
            this.service = null;
        }
    }

    public void shutdown()
    {
        if (this.service != null)
        {
            try
            {
                // release() runs before unbinding, while the binder is still usable.
                this.service.release();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }

        if (this.context != null)
        {
            this.context.unbindService(this.connection);
            this.context.stopService(new Intent(this.context, MyMediaService.class));
        }
    }

    public List<AudioPlayItem> getPlaylist()
    {

        // A fresh list is always returned, never null; fillPlaylist writes into the list passed to
        // it, so the list stays empty when unbound or on failure.
        List<AudioPlayItem> playlist = new ArrayList<>();
        try
        {
            if (service != null)
            {
                service.fillPlaylist(playlist);

            }
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return playlist;
    }

    public AudioPlayItem getCurrentItem()
    {
        if (service != null)
        {
            try
            {
                return service.getCurrentItem();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return null;
    }

    public int getCurrentPosition()
    {
        if (service != null)
        {
            try
            {
                return service.getCurrentPosition();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }

        // 0 is also what an unbound proxy reports, so a position of 0 does not prove the service
        // is connected.
        return 0;
    }

    public int getDuration()
    {
        if (service != null)
        {
            try
            {
                return service.getDuration();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }

        // 0 is returned when unbound or on remote failure.
        return 0;
    }

    public int getProgress()
    {
        if (service != null)
        {
            try
            {
                service.getBufferedPosition();
                // The value returned is the service's buffered position.
                return service.getBufferedPosition();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }

        return 0;
    }


    public int getPlayState()
    {
        if (service != null)
        {
            try
            {
                return service.getPlayState();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }

        // 0 stands for both "unbound or failed" and whatever state the service itself maps to 0.
        return 0;
    }

    public int getIndex()
    {
        if (service != null)
        {
            try
            {
                return service.getIndex();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }

        // Defaults to 0 when unbound, the same value as a real first index.
        return 0;
    }


    /**
     * When unbound, the URL is not played; an error text is stored in LocalMediaPlayer.playError
     * and a bind starts, and the caller must call again after onConnected.
     */
    public void playByUrl(String url)
    {
        if (service != null)
        {
            try
            {
                service.playByUrl(url);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }

        else
        {
            LocalMediaPlayer.playError = "播放服务为空";
        }

        // This second check starts binding only in the branch where the service was null; a failed
        // remote call with a live service does not rebind.
        if (service == null)
        {
            bind();
        }
    }

    /**
     * Same flow as playByUrl, passing the name to playByName.
     */
    public void playByName(String str)
    {
        if (service != null)
        {
            try
            {
                service.playByName(str);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            LocalMediaPlayer.playError = "播放服务为空";

        }
        if (service == null)
        {
            bind();
        }
    }


    public void setPlaylist(List<AudioPlayItem> playlist) {
        // A null list or a missing service leaves the remote playlist unchanged.
        if (playlist == null || service == null)
        {
            return;
        }
        try {
            service.setPlaylist(playlist);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds only when no service is held; a pending bind that has not connected yet is requested
     * again.
     */
    public void ensureBound()
    {
        if (this.service == null)
        {
            this.bind();
        }
    }

    public void reset()
    {
        if (service != null)
        {
            try
            {
                service.playNext();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void skipTo(int index)
    {
        if (this.service != null)
        {
            try
            {
                // The index is passed straight to seekTo with no range check here.
                this.service.seekTo(index);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }

        }
    }

    /**
     * Same remote call as pausePlayback, but the result is discarded.
     */
    public void pause()
    {
        if (this.service != null)
        {
            try
            {
                this.service.pause();
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Declared final because the constructor calls it, so a subclass cannot override it before its
     * own fields are initialised.
     */
    public final void createConnection()
    {
        this.connection = new ServiceConnection()
        {
            public void onServiceConnected(ComponentName className, IBinder service)
            {
                // Stub.asInterface turns the raw IBinder into a MediaService that callers can
                // invoke like a normal interface.
                MediaServiceProxy.this.service = MediaService.Stub.asInterface(service);
                if (listener != null) {
                    // The listener receives the same reference just stored in the service field.
                    listener.onConnected(MediaServiceProxy.this.service);
                    Logger.logInfo("MediaService onServiceConnected " + className);
                    connected = true;
                }
            }

            public void onServiceDisconnected(ComponentName className)
            {
                // connected is cleared before the listener runs, and the stale service reference
                // is still passed to it.
                connected = false;
                if (listener != null) {
                    listener.onDisconnected(MediaServiceProxy.this.service);
                    Logger.logInfo("MediaService onServiceDisconnected " + className);
                }
            }
        };
    }

}
