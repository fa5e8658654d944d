/*
 * Sets the nickname on the user row returned by getCurrentUser and writes that row back through
 * the same DAO.
 */
package com.elritix.data;

import io.reactivex.functions.Action;
import com.elritix.data.database.LocalProvider;
import app.book.entity.UserDomain;
import dao.UserDao;

public final class UpdateNicknameTask implements Action {

    public final UserDataRepository repository;
    public final String nick;

    public UpdateNicknameTask(UserDataRepository repository, String nick) {
        this.repository = repository;
        this.nick = nick;
    }

    @Override
    public final void run() {
        UserDataRepository repo = repository;
        String newNick = nick;
        LocalProvider localProvider = repo.provider.localProvider;
        UserDao userDao = localProvider.dbHolder.database.userDao();
        UserDomain user = userDao.getCurrentUser();
        // With no current user nothing is written and no error is raised.
        if (user != null) {
            user.setNick(newNick);
            userDao.update(user);
        }
    }
}
